/*
 * Lays out a tree one subtree at a time: layoutSubtree builds a SubtreeShape for a node from its
 * children's shapes, then routes the node's incoming edge by mode. The first child is placed after
 * a left border. The remaining children are taken in pairs: the later child of each pair goes
 * after the left border, and the earlier one after a gap border beyond the wider neighbouring
 * extent. Every child is connected on port side 0 and merged into the first child's shape, and the
 * root is then aligned.
 */
package app.layout;

import app.geom.Border;
import app.graph.Edge;
import app.graph.Node;
import app.graphlayout.ConnectorInfo;

public class TreeLayout extends LayoutBase {
    /**
     * Multiplied by nodeDistance to give the extra space placed after each gap border; 0.33 by
     * default.
     */
    private double   spacing;
    private RootAlignment  rootAlignment;

    public TreeLayout() {
        this(Transform.DEFAULT);
    }

    public TreeLayout(final Transform transform) {
        super(transform);
        this.spacing = 0.33d;
        this.rootAlignment = RootAlignment.DEFAULT;
    }
    
    @Override
    protected byte defaultMode(final Node parent) {
        // Mode 0 makes routeInEdge close the incoming route downward.
        return 0;
    }

    /**
     * Offsets of all connected children are collected into min and max. Together with the root
     * shape's offsets and the first child's connector target Y, they form the bounds set on the
     * root shape.
     */
    @Override
    protected SubtreeShape layoutSubtree(final Node parent, byte parentMode) {
        final SubtreeShape rootShape = createShape(parent);
        // A leaf keeps its own shape and only gets its incoming edge routed.
        if (parent.outDegree() == 0) {
            routeInEdge(parent, parentMode, rootShape);
            return rootShape;
        } else {
            final Border left = new Border(0d);
            final Border top = new Border(0d);
            // Starts at the value of left and collects the secondary borders of every
            // placed child.
            final Border secondary = new Border(left.getValue());
            rootShape.setBorder(left, 0d);
            rootShape.reset();

            SubtreeShape prev;
            final SubtreeShape first;
            EdgeConnector connector;

            // Extreme start values ensure the first connected offset replaces both.
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;

            // Cannot be null here because outDegree is nonzero.
            Edge entry = parent.firstOutEdge();
            Node child = entry.target();
            first = getSubtreeShape(child); 

            first.updateBounds();
            first.placeAfter(left, nodeDistance);
            first.placeBelow(top, nodeDistance / 2d);
            connector = createConnector(entry, first);
            connector.setPortSide(0);
            connector.connect();
            min = Math.min(min, first.getOffset());
            max = Math.max(max, first.getOffset());
            // Reused as the Y of the final bounds border.
            final double firstTargetY = connector.getTargetPoint().getY();

            first.updateBounds();
            first.extendBorder(top);
            first.extendSecondaryBorder(secondary);

            prev = first;

            // Example: with nodeDistance 30 and the default spacing, the gap is 9.9.
            final double extendedSpacing = nodeDistance * getSpacing();

            // the remaining children are handled two at a time
            entry = parent.firstOutEdge();
            // Trace with three children: the first is already placed. The loop then takes the
            // second as cur and the third as next, sets entry to the third, finds no sibling and
            // stops. With two children, next is null and the loop ends after one pass.
            while (entry != null) {
                // the sibling of entry, i.e. the next subtree on the same level
                final Edge sibling = entry.nextOutEdge();
                if (sibling != null) {
                    // the sibling's sibling, i.e. the subtree after the next
                    final Edge afterSibling = sibling.nextOutEdge();
                    child = sibling.target();
                    final SubtreeShape cur = getSubtreeShape(child); 

                    SubtreeShape  next = null;
                    
                    if (afterSibling != null) {
                        next = getSubtreeShape(afterSibling.target());
                    }

                    // The gap lies beyond the larger max extent of the previous column child and
                    // the new next, so cur clears both.
                    final Border gap;
                    if (next != null) {
                        // next must be placed before the gap is computed, because the gap reads
                        // its max extent.
                        next.placeAfter(left, nodeDistance);
                        gap = new Border(Math.max(prev.getMaxExtent(), next.getMaxExtent()));
                    } else {
                        gap = new Border(prev.getMaxExtent());
                    }
                    cur.placeAfter(gap, extendedSpacing);

                    cur.moveBy(Math.min(top.distanceTo(cur.getBorder(3)),
                        top.distanceTo(new Border(left.getValue(), gap.getValue(), cur.getOffset()))) - nodeDistance / 2d);
                    
                    // top is reset before next is placed below it, so next sits under this pair
                    // rather than the previous one.
                    top.set(left.getValue(), gap.getValue(), cur.getOffset());
                    
                    if (next != null) {
                        next.placeBelow(top, nodeDistance / 2d);
                        connector = createConnector(afterSibling, next);
                        connector.setPortSide(0);
                        connector.connect();
                        min = Math.min(min, next.getOffset());
                        max = Math.max(max, next.getOffset());
                        next.updateBounds();
                        next.extendBorder(top);
                        next.extendSecondaryBorder(secondary);
                        // Every child is merged into first, which the root shape merges at the
                        // end.
                        first.merge(next);
                    }
                    connector = createConnector(sibling, cur);
                    connector.setPortSide(0);
                    connector.connect();
                    min = Math.min(min, cur.getOffset());
                    max = Math.max(max, cur.getOffset());

                    cur.updateBounds();
                    cur.extendSecondaryBorder(secondary);
                    cur.extendBorder(top);
                    first.merge(cur);
                    // When afterSibling is null the loop stops, so a null prev is never read.
                    entry = afterSibling;
                    prev = next;
                } else {
                    entry = null;
                }
            }
            // Marked parents use the alternate alignment with the full nodeDistance instead of the
            // configured one with half of it.
            if (!NodeMarks.isMarked(parent, markerKey)) {
                rootAlignment.align(rootShape, transform, nodeDistance / 2d);
            } else {
                RootAlignment.ALTERNATE.align(rootShape, transform, nodeDistance);
            }

            min = Math.min(min, rootShape.getMinOffset());
            max = Math.max(max, rootShape.getMaxOffset());
            final Border bounds = new Border(min, max, firstTargetY);
            rootShape.setBounds(bounds);
            rootShape.merge(first);
        }
        routeInEdge(parent, parentMode, rootShape);
        return rootShape;
    }

    /**
     * Builds the incoming route for node from the mode and the connector direction. Roots have no
     * incoming edge and only get their bounds updated. Modes outside 0 to 3 add no segments.
     */
    private void routeInEdge(final Node node, final byte mode, final SubtreeShape subtree) {
        final RouteBuilder route = createRouteBuilder(node, subtree);
        // Run before the early return, so roots are covered too.
        subtree.updateBounds();
        if (node.firstInEdge() == null) {
            return;
        }

        final ConnectorInfo connector = getConnectorInfo(node);
        // The mode picks the closing direction: 0 closes down, 1 right, 2 up and 3 left. The inner
        // switch on the connector direction adds the segments before the close.
        switch (mode) {
        case 0:
            // Mode 0 has no default case, so any other direction adds only the closing segment.
            switch (connector.getDirection()) {
            case 2:
                route.extendRight(0, true);
                route.extendDown(0, true);
                break;
            case 4:
                route.extendDown(0, true);
                break;
            case 8:
                route.extendLeft(0, true);
                break;
            }
            route.closeDown(1);
            break;
        case 1:
            switch (connector.getDirection()) {
            case 2:
                route.extendRight(0, true);
                route.extendDown(0, true);
                route.extendUp(0, true);
                break;
            case 4:
                route.extendDown(0, true);
                route.extendUp(0, true);
                break;
            case 8:
                route.extendLeft(0, true);
                route.extendUp(0, true);
                break;
            default:
                route.extendUp(0, true);
                break;
            }
            route.closeRight(1);
            break;
        case 2:
            switch (connector.getDirection()) {
            case 2:
                route.extendRight(0, true);
                route.extendDown(0, true);
                route.extendUp(0, true);
                route.extendDown(1, true);
                break;
            case 4:
                route.extendDown(0, true);
                route.extendUp(0, true);
                route.extendDown(1, true);
                break;
            case 8:
                route.extendLeft(0, true);
                route.extendUp(0, true);
                route.extendLeft(1, true);
                break;
            default:
                route.extendUp(0, true);
                route.extendLeft(1, true);
                break;
            }
            route.closeUp(1);
            break;
        case 3:
            switch (connector.getDirection()) {
            // In mode 3, direction 8 falls to the default, the same as any unlisted direction.
            case 1:
                route.extendUp(0, true);
                break;
            case 2:
                route.extendRight(0, true);
                route.extendLeft(0, true);
                route.extendUp(0, true);
                break;
            case 4:
                route.extendDown(0, true);
                route.extendUp(0, true);
                break;
            default:
                route.extendLeft(0, true);
                route.extendUp(0, true);
                break;
            }
            route.closeLeft(1);
            break;
        }
        subtree.updateBounds();
    }

    public RootAlignment getRootAlignment() {
        return rootAlignment;
    }

    public void setRootAlignment(final RootAlignment rootAlignment) {
        // Null is rejected because layoutSubtree calls align on this value for every unmarked
        // parent with children.
        if (rootAlignment == null) {
            throw new IllegalArgumentException("Root alignment must not be null!");
        }

        this.rootAlignment = rootAlignment;
    }

    public double getSpacing() {
        return spacing;
    }

    /**
     * Not range-checked. A value of 0 places each pair's earlier child directly at the gap border
     * with no added space.
     */
    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

}
