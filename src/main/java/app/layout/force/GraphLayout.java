package app.layout.force;

import app.graph.DataProvider;
import app.graph.ItemList;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.geom.Point;
import app.geom.Rect;
import app.layout.LayoutStage;
import app.layout.Layouter;
import app.layout.grouping.GroupingSupport;
import app.layout.partition.CellAssignment;
import app.layout.partition.ColumnDescriptor;
import app.layout.partition.GridCell;
import app.layout.partition.PartitionGrid;
import app.layout.partition.RowDescriptor;
import app.util.CellGraphFilter;
import app.util.Maps;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Layout stage that lays out the nodes of each partition grid cell with the
 * core layouter and then sizes the columns and rows of the grid to fit.
 */
public class GraphLayout extends LayoutStage {
    /**
     * The rectangle spans the column horizontally and the row vertically, so a cell's bounds come
     * from its column and row descriptors alone.
     */
    private static Rect boundsOf(ColumnDescriptor a, RowDescriptor b) {
        return new Rect(a.getOffset(), b.getOffset(), a.getWidth(), b
                .getHeight());
    }

    /**
     * Returns the first cell whose bounds contain the point; if none does, the first cell of the
     * collection is used. The collection must not be empty.
     */
    private static GridRegion nearestEntry(final Point point,
            Collection entries) {
        for (final Iterator iter = entries.iterator(); iter.hasNext();) {
            GridCell v = (GridCell) iter.next();
            if (boundsOf(v.getColumn(),
                    v.getRow())
                    .contains(point)) {
                return new GridRegion(v);
            }
        }
        return new GridRegion(
                (GridCell) entries.iterator().next());
    }

    /**
     * Half-open range: a point on the right border belongs to the next column, so adjacent columns
     * never both claim it.
     */
    private static boolean inXRange(ColumnDescriptor x, Point point) {
        return point.x >= x.getOffset()
                && point.x < x.getOffset() + x.getWidth();
    }

    private static boolean inYRange(RowDescriptor y, Point point) {
        return point.y >= y.getOffset()
                && point.y < y.getOffset() + y.getHeight();
    }

    /**
     * Falls back to column 0 and row 0 when the point lies outside every column or row, so the
     * grid needs at least one of each.
     */
    private static GridRegion nearestSegment(Point point,
            PartitionGrid segment) {
        ColumnDescriptor xcurr = segment.getColumn(0);
        for (final ListCursor iter = segment.getColumns()
                .cursor(); iter.ok();) {
            ColumnDescriptor xint = (ColumnDescriptor) iter.current();
            if (inXRange(xint, point)) {
                xcurr = xint;
                break;
            }
            iter.next();
        }

        RowDescriptor ycurr = segment.getRow(0);
        for (final ListCursor iter = segment.getRows().cursor(); iter
                .ok();) {
            RowDescriptor yint = (RowDescriptor) iter.current();
            if (inYRange(yint, point)) {
                ycurr = yint;
                break;
            }
            iter.next();
        }
        return new GridRegion(xcurr, ycurr);
    }

    private boolean enabled = true;

    /**
     * Creates an instance of the stage
     *
     * @param aLineAnd
     *            the core layouter
     */
    public GraphLayout(Layouter aLineAnd) {
        super(aLineAnd);
    }

    /**
     * Tests whether nodes are placed in the grid cell that contains their
     * center.
     *
     * @return whether the cell is chosen by the node center
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether nodes are placed in the grid cell that contains their
     * center.
     *
     * @param newEdgeLayout
     *            whether the cell is chosen by the node center
     */
    public void setEnabled(boolean newEdgeLayout) {
        enabled = newEdgeLayout;
    }

    /**
     * Checks to see if the core layouter can lay out the given graph.
     *
     * @param target
     *            the graph to lay out
     * @return true if the core layouter exists and supports the graph
     */
    public boolean canLayout(graph.routing.GraphLayout target) {
        return getCoreLayouter() != null
                && getCoreLayouter().canLayout(target);
    }

    /**
     * Chooses the single cell in which the node is laid out. The partition cell data provider is
     * read without a null check, so it must be registered whenever a grid exists.
     */
    private GridRegion layoutNode(Node node, graph.routing.GraphLayout graph,
            PartitionGrid masterRanges, GroupingSupport gm) {
        final DataProvider intervals = graph
                .getDataProvider(PartitionGrid.PARTITION_CELL_KEY);
        // A group node takes the cell of its first child, if that child
        // has one.
        if (gm.isGroupNode(node)) {
            // Only the first child decides; cells of the other children are ignored.
            final NodeList parents = gm.getChildren(node);
            if (!parents.isEmpty()
                    && intervals.get(parents.firstNode()) != null) {
                CellAssignment parentRanges =
                        (CellAssignment) intervals.get(parents.firstNode());
                return new GridRegion(parentRanges.getColumn(), parentRanges
                        .getRow());
            }
        }
        CellAssignment childRanges = (CellAssignment) intervals.get(node);
        if (childRanges != null) {
            // pick among the node's cells the one containing its center
            if (isEnabled() && childRanges.isMultiCell()) {
                return nearestEntry(graph.getCenter(node), childRanges
                        .getCells());
            } else {
                return new GridRegion(childRanges.getColumn(), childRanges.getRow());
            }
        } else {
            // no cell assigned: use the grid cell containing the center
            // or the first cell
            if (isEnabled()) {
                return nearestSegment(graph.getCenter(node), masterRanges);
            } else {
                return new GridRegion(masterRanges.getColumn(0), masterRanges
                        .getRow(0));
            }
        }
    }

    /**
     * Each used cell is laid out separately by the core layouter on a filtered graph, and the grid
     * is then resized to the largest result per column and row.
     */
    public void doLayout(graph.routing.GraphLayout graph) {
        final PartitionGrid ranges = PartitionGrid
                .getPartitionGrid(graph);
        // If no ranges are present in the graph
        // perform normal layout.
        if (ranges == null) {
            doLayoutCore(graph);
            return;
        }

        final NodeMap nodeRanges = Maps.createNodeMap();
        final HashSet usedRanges = new HashSet();
        final ItemList applicableRanges = new ItemList();
        GroupingSupport gm = new GroupingSupport(graph);
        NodeCursor nodeIter = gm.getChildren(gm.getRoot()).nodes();
        while (nodeIter.ok()) {
            final Node node = nodeIter.node();
            GridRegion nearestRange = layoutNode(node, graph, ranges, gm);
            // Descendants of a group node get the group's region, so the whole group is laid out
            // together in one cell.
            nodeRanges.set(node, nearestRange);
            // The set removes duplicates while the list keeps first-seen order, so each region is
            // laid out once and in a stable order. GridRegion must implement equals and hashCode
            // for this to work.
            if (usedRanges.add(nearestRange)) {
                applicableRanges.add(nearestRange);
            }
            if (gm.isGroupNode(node)) {
                for (NodeCursor className = gm.getDescendants(node).nodes(); className
                        .ok();) {
                    Node child = className.node();
                    nodeRanges.set(child, nearestRange);
                    className.next();
                }
            }
            nodeIter.next();
        }
        // Grouping info is released before the layouts run because it is no longer needed after
        // the regions are assigned.
        gm.dispose();

        final CellGraphFilter rs = new CellGraphFilter(graph,
                nodeRanges);
        HashMap infos = new HashMap();
        for (ListCursor iter = applicableRanges.cursor(); iter
                .ok();) {
            final GridRegion zw = (GridRegion) iter.current();
            rs.restrictTo(zw);
            // The info is captured right after each run, before the next restriction changes which
            // nodes are visible.
            doLayoutCore(graph);
            infos.put(zw, new CellLayoutInfo(zw, graph));
            iter.next();
        }
        // The full graph must be restored before the results are applied.
        rs.restore();
        double widths[] = new double[ranges.getColumns()
                .size()];
        double heights[] = new double[ranges.getRows()
                .size()];
        ListCursor iter = ranges.getRows().cursor();
        while (iter.ok()) {
            RowDescriptor yi = (RowDescriptor) iter.current();
            // Minimum sizes are the starting values, so empty rows and columns keep them.
            heights[yi.getIndex()] = yi.getMinimumHeight();
            iter.next();
        }

        iter = ranges.getColumns().cursor();
        while (iter.ok()) {
            ColumnDescriptor xi = (ColumnDescriptor) iter.current();
            widths[xi.getIndex()] = xi.getMinimumWidth();
            iter.next();
        }

        iter = applicableRanges.cursor();
        while (iter.ok()) {
            final CellLayoutInfo iszw = (CellLayoutInfo) infos.get(iter.current());
            widths[iszw.getColumnIndex()] = Math.max(widths[iszw.getColumnIndex()],
                    iszw.getWidth());
            heights[iszw.getRowIndex()] = Math.max(heights[iszw
                    .getRowIndex()], iszw.getHeight());
            iter.next();
        }
        // Offsets are prefix sums starting at 0, e.g. widths 10, 20, 5 give offsets 0, 10, 30.
        double xstart[] = new double[widths.length];
        for (int i = 0; i < widths.length - 1; i++) {
            xstart[i + 1] = xstart[i] + widths[i];
        }
        double ystart[] = new double[heights.length];
        for (int i = 0; i < heights.length - 1; i++) {
            ystart[i + 1] = ystart[i] + heights[i];
        }
        iter = ranges.getRows().cursor();
        while (iter.ok()) {
            RowDescriptor yi = (RowDescriptor) iter.current();
            int d = yi.getIndex();
            yi.setOffset(ystart[d]);
            yi.setHeight(heights[d]);
            iter.next();
        }

        iter = ranges.getColumns().cursor();
        while (iter.ok()) {
            ColumnDescriptor xi = (ColumnDescriptor) iter.current();
            int d = xi.getIndex();
            xi.setOffset(xstart[d]);
            xi.setWidth(widths[d]);
            iter.next();
        }

        iter = applicableRanges.cursor();
        while (iter.ok()) {
            final CellLayoutInfo iszw = (CellLayoutInfo) infos.get(iter.current());
            // Applied only after every row and column has its final offset, because the placement
            // depends on them.
            iszw.apply();
            iter.next();
        }
    }
}
