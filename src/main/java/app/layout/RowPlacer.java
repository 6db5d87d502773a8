/*
 * Assigns grid positions to tree nodes. assignPositions runs a RowVisitor traversal from the root,
 * then scans each row below the root, sums the space the root's children need there, and tries a
 * placement wherever the sum fits the row width. placeRelativeToParent derives a node's position
 * from its parent's position and the occupancy mappings. The context is held in a field that
 * RowVisitor reads through getContext.
 */
package app.layout;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;

/**
 * Places all nodes of a given graph in rows.
 */
class RowPlacer extends LayoutStrategy {
    private GridContext ctx;

    public void assignPositions(final Node root, final IntMapping slotInRowFree,
            final IntMapping rowFree, final IntMapping[] highways, final GridContext context) {

        // Must be set before traverse, because the RowVisitor reads the context through
        // getContext.
        this.ctx = context;

        traverse(context, root, new RowVisitor(this, null));

        final Point rootPos = context.getPosition(root);
        final int smallestX = (int) rootPos.getX();
        final int smallestY = (int) rootPos.getY();

        final Node[] children = new NodeList(root.successors()).toNodeArray();

        final IntMapping[] leftToRightFree = new IntMapping[children.length];
        final IntMapping[] rightToLeftFree = new IntMapping[children.length];

        context.computeFreeSpace(children, rightToLeftFree, leftToRightFree);

        // Example: with the root at row 2 and a row count of 6, rows 3, 4 and 5 are scanned,
        // giving depths 1, 2 and 3 below the root.
        for (int row = smallestY + 1; row < ctx.getRowCount(); row++) {
            int spaceInRow = 0;
            int currentLastRow = smallestY;

            for (int i = 0; i < children.length; i++) {
                final int needed = context.getRequiredSpace(children[i], row - smallestY,
                        leftToRightFree[i]);
                spaceInRow += needed;

                // Only children whose running total still fits the row raise currentLastRow. Once
                // the sum reaches the width, later children stop contributing, although spaceInRow
                // keeps growing.
                if (spaceInRow < ctx.getRowWidth()) {
                    currentLastRow = Math.max(rightToLeftFree[i].map(needed) + smallestY, currentLastRow);
                }
            }

            // The candidate column is never left of the root's X.
            spaceInRow = Math.max(spaceInRow, smallestX);

            if (spaceInRow < ctx.getRowWidth() && currentLastRow < ctx.getRowCount()
                    && currentLastRow <= row) {
                // enough space in (thisX,thisY) for the root
                tryPlacement(currentLastRow, spaceInRow, rowFree, slotInRowFree,
                        highways);
            }
        }
    }

    public void placeRelativeToParent(final Node root, final Point rootPos,
            final GridContext context) {
        final IntMapping occupiedLeft = context.getLeftOccupancy(root);
        final IntMapping occupiedRight = context.getRightOccupancy(root);
        final IntMapping[] slotFree = context.getSlotOccupancy(root);

        // get position relative to parent subtree root
        final Point parentPos = context.getPosition(
                root.firstInEdge().source());

        final int inRowX = occupiedLeft.map((int) (rootPos.getY() - parentPos
                .getY()));
        final int lastX = occupiedRight.map(inRowX);

        final int spaceFree = slotFree[contourIndex].map(lastX);
        // Slot value 3 is the only case that passes computed distances to the direct children as
        // offsets.
        if (spaceFree == 3) {
            final NodeMap dist = context.computeDistances(inRowX, root);

            for (final NodeCursor cursor = root.successors(); cursor.ok(); cursor.next()) {
                final Node child = cursor.node();
                context.setOffset(child, dist.getInt(child));
            }
        }

        context.setSlot(root, spaceFree);
        context.setPosition(root, new Point(inRowX, lastX));
    }

    public int getStartIndex() {
        return 0;
    }

    // gives RowVisitor access to the current context
    static GridContext getContext(final RowPlacer placer) {
        return placer.ctx;
    }
}
