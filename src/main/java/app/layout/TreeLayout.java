package app.layout;

import app.geom.Border;
import app.graph.Edge;
import app.graph.Node;
import app.graphlayout.ConnectorInfo;

public class TreeLayout extends LayoutBase {
    private double   spacing;
    private RootAlignment  rootAlignment;

    public TreeLayout() {
        this(Transform.DEFAULT);
    }

    public TreeLayout(final Transform partitionGrid) {
        super(partitionGrid);
        this.spacing = 0.33d;
        this.rootAlignment = RootAlignment.DEFAULT;
    }
    
    @Override
    protected byte defaultMode(final Node parent) {
        return 0;
    }

    @Override
    protected SubtreeShape layoutSubtree(final Node parent, byte parentMode) {
        final SubtreeShape rootShape = createShape(parent);
        if (parent.outDegree() == 0) {
            placeChildren(parent, parentMode, rootShape);
            return rootShape;
        } else {
            final Border abscissaKey = new Border(0d);
            final Border top = new Border(0d);
            // Starts at the same value as abscissaKey and collects the secondary borders of every
            // placed child.
            final Border reusableData = new Border(abscissaKey.getValue());
            rootShape.setBorder(abscissaKey, 0d);
            rootShape.reset();

            SubtreeShape prev;
            final SubtreeShape first;
            EdgeConnector profile;

            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;

            Edge entry = parent.firstOutEdge();
            Node fchild = entry.target();
            first = getSubtreeShape(fchild); 

            first.updateBounds();
            // The first child is placed on its own, before the loop, and is the shape that all
            // later children are merged into.
            first.placeAfter(abscissaKey, nodeDistance);
            first.placeBelow(top, nodeDistance / 2d);
            profile = createConnector(entry, first);
            profile.setPortSide(0);
            profile.connect();
            min = Math.min(min, first.getOffset());
            max = Math.max(max, first.getOffset());
            // The first child's connector target Y becomes the third value of the root bounds set
            // after the loop.
            final double pAb = profile.getTargetPoint().getY();

            first.updateBounds();
            first.extendBorder(top);
            first.extendSecondaryBorder(reusableData);

            prev = first;

            final double extendedSpacing = nodeDistance * getSpacing();

            // the remaining children are handled two at a time
            entry = parent.firstOutEdge();
            while (entry != null) {
                // the sibling of entry, i.e. the next subtree on the same level
                final Edge sibling = entry.nextOutEdge();
                if (sibling != null) {
                    // the sibling's sibling, i.e. the subtree after the next
                    final Edge pSSibling = sibling.nextOutEdge();
                    fchild = sibling.target();
                    final SubtreeShape cur = getSubtreeShape(fchild); 

                    SubtreeShape  pNext = null;
                    
                    if (pSSibling != null) {
                        pNext = getSubtreeShape(pSSibling.target());
                    }

                    final Border gap;
                    if (pNext != null) {
                        pNext.placeAfter(abscissaKey, nodeDistance);
                        // With a following subtree, the gap starts past the wider of the previous
                        // shape and that subtree, so the middle child clears both.
                        gap = new Border(Math.max(prev.getMaxExtent(), pNext.getMaxExtent()));
                    } else {
                        gap = new Border(prev.getMaxExtent());
                    }
                    cur.placeAfter(gap, extendedSpacing);

                    // Moves cur up by the smaller of its distance to top along its border 3 and
                    // along the new gap border, minus half the node distance.
                    cur.moveBy(Math.min(top.distanceTo(cur.getBorder(3)),
                        top.distanceTo(new Border(abscissaKey.getValue(), gap.getValue(), cur.getOffset()))) - nodeDistance / 2d);
                    
                    // Top is reset after each placement, so the next subtree is placed below what
                    // this pass laid down.
                    top.set(abscissaKey.getValue(), gap.getValue(), cur.getOffset());
                    
                    if (pNext != null) {
                        pNext.placeBelow(top, nodeDistance / 2d);
                        profile = createConnector(pSSibling, pNext);
                        profile.setPortSide(0);
                        profile.connect();
                        min = Math.min(min, pNext.getOffset());
                        max = Math.max(max, pNext.getOffset());
                        pNext.updateBounds();
                        pNext.extendBorder(top);
                        pNext.extendSecondaryBorder(reusableData);
                        first.merge(pNext);
                    }
                    profile = createConnector(sibling, cur);
                    profile.setPortSide(0);
                    profile.connect();
                    min = Math.min(min, cur.getOffset());
                    max = Math.max(max, cur.getOffset());

                    cur.updateBounds();
                    cur.extendSecondaryBorder(reusableData);
                    cur.extendBorder(top);
                    first.merge(cur);
                    entry = pSSibling;
                    // After a pass that had a following subtree, prev becomes that subtree; when
                    // there was none, the next edge is null too and the loop ends.
                    prev = pNext;
                } else {
                    entry = null;
                }
            }
            // Marked parents always use the alternate alignment with the full node distance;
            // others use the configured alignment with half of it.
            if (!NodeMarks.isMarked(parent, markerKey)) {
                rootAlignment.align(rootShape, transform, nodeDistance / 2d);
            } else {
                RootAlignment.ALTERNATE.align(rootShape, transform, nodeDistance);
            }

            // Widens min and max with the root's own offsets, so the bounds cover both the
            // children's offsets and the root.
            min = Math.min(min, rootShape.getMinOffset());
            max = Math.max(max, rootShape.getMaxOffset());
            final Border origin = new Border(min, max, pAb);
            rootShape.setBounds(origin);
            rootShape.merge(first);
        }
        placeChildren(parent, parentMode, rootShape);
        return rootShape;
    }

    /**
     * Builds the incoming route for owner from the mode and the connector direction. Roots have no
     * incoming edge and only get their bounds updated. Modes outside 0 to 3 add no segments.
     */
    private void placeChildren(final Node owner, final byte mode, final SubtreeShape subtree) {
        final RouteBuilder ge = createRouteBuilder(owner, subtree);
        subtree.updateBounds();
        if (owner.firstInEdge() == null) {
            return;
        }

        final ConnectorInfo connector = getConnectorInfo(owner);
        switch (mode) {
        case 0:
            switch (connector.getDirection()) {
            case 2:
                ge.extendRight(0, true);
                ge.extendDown(0, true);
                break;
            case 4:
                ge.extendDown(0, true);
                break;
            case 8:
                ge.extendLeft(0, true);
                break;
            }
            // Mode 0 always closes downward; other directions add no extension first.
            ge.closeDown(1);
            break;
        case 1:
            switch (connector.getDirection()) {
            case 2:
                ge.extendRight(0, true);
                ge.extendDown(0, true);
                ge.extendUp(0, true);
                break;
            case 4:
                ge.extendDown(0, true);
                ge.extendUp(0, true);
                break;
            case 8:
                ge.extendLeft(0, true);
                ge.extendUp(0, true);
                break;
            default:
                ge.extendUp(0, true);
                break;
            }
            // Modes 1 and 2 extend upward for every direction before closing.
            ge.closeRight(1);
            break;
        case 2:
            switch (connector.getDirection()) {
            case 2:
                ge.extendRight(0, true);
                ge.extendDown(0, true);
                ge.extendUp(0, true);
                ge.extendDown(1, true);
                break;
            case 4:
                ge.extendDown(0, true);
                ge.extendUp(0, true);
                ge.extendDown(1, true);
                break;
            case 8:
                ge.extendLeft(0, true);
                ge.extendUp(0, true);
                ge.extendLeft(1, true);
                break;
            default:
                ge.extendUp(0, true);
                ge.extendLeft(1, true);
                break;
            }
            ge.closeUp(1);
            break;
        case 3:
            switch (connector.getDirection()) {
            case 1:
                ge.extendUp(0, true);
                break;
            case 2:
                ge.extendRight(0, true);
                ge.extendLeft(0, true);
                ge.extendUp(0, true);
                break;
            case 4:
                ge.extendDown(0, true);
                ge.extendUp(0, true);
                break;
            default:
                ge.extendLeft(0, true);
                ge.extendUp(0, true);
                break;
            }
            ge.closeLeft(1);
            break;
        }
        subtree.updateBounds();
    }

    public RootAlignment getRootAlignment() {
        return rootAlignment;
    }

    public void setRootAlignment(final RootAlignment rootAlignment) {
        // Null is rejected because layoutSubtree calls align on this value.
        if (rootAlignment == null) {
            throw new IllegalArgumentException("Root alignment must not be null!");
        }

        this.rootAlignment = rootAlignment;
    }

    public double getSpacing() {
        return spacing;
    }

    /**
     * Unchecked; the value is multiplied by nodeDistance to give the gap before the middle child
     * of each pair.
     */
    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

}
