/*
 * Lays out a graph that carries a partition grid one cell at a time, then resizes the grid to fit
 * the results. doLayout gives each top-level node a GridRegion through regionOf, and the
 * descendants of a group node share that node's region. For each distinct region, a
 * CellGraphFilter narrows the graph to that region's nodes, the core layouter runs, and a
 * CellLayoutInfo is recorded. Rows and columns then get sizes and offsets from the largest cell
 * results, and every recorded info is applied. Without a grid, the core layouter runs once on the
 * whole graph.
 */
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
     * Rectangle where the given column and row cross, built from their current offsets and sizes.
     */
    private static Rect boundsOf(ColumnDescriptor column, RowDescriptor row) {
        return new Rect(column.getOffset(), row.getOffset(), column.getWidth(), row
                .getHeight());
    }

    /**
     * Returns the region of the first cell, in iteration order, whose bounds contain the point. If
     * no cell does, the first cell is used, so the collection must not be empty or
     * iterator().next() throws NoSuchElementException.
     */
    private static GridRegion nearestEntry(final Point point,
            Collection cells) {
        for (final Iterator iter = cells.iterator(); iter.hasNext();) {
            GridCell cell = (GridCell) iter.next();
            if (boundsOf(cell.getColumn(),
                    cell.getRow())
                    .contains(point)) {
                return new GridRegion(cell);
            }
        }
        return new GridRegion(
                (GridCell) cells.iterator().next());
    }

    /**
     * Half-open test: a column at offset 100 with width 50 holds x from 100 up to but not
     * including 150, so two adjacent columns never both claim a point.
     */
    private static boolean inXRange(ColumnDescriptor column, Point point) {
        return point.x >= column.getOffset()
                && point.x < column.getOffset() + column.getWidth();
    }

    private static boolean inYRange(RowDescriptor row, Point point) {
        return point.y >= row.getOffset()
                && point.y < row.getOffset() + row.getHeight();
    }

    /**
     * Column and row are searched independently and each falls back to index 0, so a point left of
     * the grid but inside row 2's range yields column 0 and row 2.
     */
    private static GridRegion nearestSegment(Point point,
            PartitionGrid grid) {
        ColumnDescriptor column = grid.getColumn(0);
        for (final ListCursor iter = grid.getColumns()
                .cursor(); iter.ok();) {
            ColumnDescriptor candidateColumn = (ColumnDescriptor) iter.current();
            if (inXRange(candidateColumn, point)) {
                column = candidateColumn;
                break;
            }
            iter.next();
        }

        RowDescriptor row = grid.getRow(0);
        for (final ListCursor iter = grid.getRows().cursor(); iter
                .ok();) {
            RowDescriptor candidateRow = (RowDescriptor) iter.current();
            if (inYRange(candidateRow, point)) {
                row = candidateRow;
                break;
            }
            iter.next();
        }
        return new GridRegion(column, row);
    }

    /**
     * Read through isEnabled by regionOf: when true, the node's center picks the cell; when false,
     * the assignment's column and row or cell (0,0) are used.
     */
    private boolean enabled = true;

    /**
     * Creates an instance of the stage
     *
     * @param coreLayouter
     *            the core layouter
     */
    public GraphLayout(Layouter coreLayouter) {
        super(coreLayouter);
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
     * @param enabled
     *            whether the cell is chosen by the node center
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Checks to see if the core layouter can lay out the given graph.
     *
     * @param graph
     *            the graph to lay out
     * @return true if the core layouter exists and supports the graph
     */
    public boolean canLayout(graph.routing.GraphLayout graph) {
        return getCoreLayouter() != null
                && getCoreLayouter().canLayout(graph);
    }

    /**
     * Chooses a node's cell in this order: a group node's first child's assignment, then the
     * node's own assignment, then the grid itself.
     */
    private GridRegion regionOf(Node node, graph.routing.GraphLayout graph,
            PartitionGrid grid, GroupingSupport grouping) {
        final DataProvider cells = graph
                .getDataProvider(PartitionGrid.PARTITION_CELL_KEY);
        // A group node takes the cell of its first child, if that child
        // has one.
        if (grouping.isGroupNode(node)) {
            final NodeList children = grouping.getChildren(node);
            if (!children.isEmpty()
                    && cells.get(children.firstNode()) != null) {
                CellAssignment childCell =
                        (CellAssignment) cells.get(children.firstNode());
                return new GridRegion(childCell.getColumn(), childCell
                        .getRow());
            }
        }
        CellAssignment nodeCell = (CellAssignment) cells.get(node);
        if (nodeCell != null) {
            // pick among the node's cells the one containing its center
            if (isEnabled() && nodeCell.isMultiCell()) {
                return nearestEntry(graph.getCenter(node), nodeCell
                        .getCells());
            } else {
                return new GridRegion(nodeCell.getColumn(), nodeCell.getRow());
            }
        } else {
            // no cell assigned: use the grid cell containing the center
            // or the first cell
            if (isEnabled()) {
                return nearestSegment(graph.getCenter(node), grid);
            } else {
                return new GridRegion(grid.getColumn(0), grid
                        .getRow(0));
            }
        }
    }

    /**
     * The core layouter must run per region while the filter hides all other nodes, and grid
     * sizing must wait until every region has its CellLayoutInfo.
     */
    public void doLayout(graph.routing.GraphLayout graph) {
        final PartitionGrid grid = PartitionGrid
                .getPartitionGrid(graph);
        // If no ranges are present in the graph
        // perform normal layout.
        if (grid == null) {
            doLayoutCore(graph);
            return;
        }

        // nodeRegions maps nodes to regions for the filter; usedRegions removes duplicate regions
        // by equals and hashCode, while regions keeps them in first-seen order for the per-cell
        // passes.
        final NodeMap nodeRegions = Maps.createNodeMap();
        final HashSet usedRegions = new HashSet();
        final ItemList regions = new ItemList();
        GroupingSupport grouping = new GroupingSupport(graph);
        NodeCursor nodeIter = grouping.getChildren(grouping.getRoot()).nodes();
        while (nodeIter.ok()) {
            final Node node = nodeIter.node();
            GridRegion region = regionOf(node, graph, grid, grouping);
            nodeRegions.set(node, region);
            if (usedRegions.add(region)) {
                regions.add(region);
            }
            if (grouping.isGroupNode(node)) {
                // Descendants inherit the group's region, which overwrites any cell of their own,
                // so a group and its contents are laid out in the same pass.
                for (NodeCursor descendants = grouping.getDescendants(node).nodes(); descendants
                        .ok();) {
                    Node child = descendants.node();
                    nodeRegions.set(child, region);
                    descendants.next();
                }
            }
            nodeIter.next();
        }
        grouping.dispose();

        final CellGraphFilter filter = new CellGraphFilter(graph,
                nodeRegions);
        HashMap infos = new HashMap();
        for (ListCursor iter = regions.cursor(); iter
                .ok();) {
            final GridRegion region = (GridRegion) iter.current();
            // Restricting the graph and then running the core layouter lays out only this region's
            // nodes; the CellLayoutInfo is created while the restriction is still in force.
            filter.restrictTo(region);
            doLayoutCore(graph);
            infos.put(region, new CellLayoutInfo(region, graph));
            iter.next();
        }
        filter.restore();
        // Sizes are indexed by getIndex, so indices are expected to run from 0 to size minus 1.
        // Each size starts at the minimum and is raised to the largest cell layout in that row or
        // column.
        double widths[] = new double[grid.getColumns()
                .size()];
        double heights[] = new double[grid.getRows()
                .size()];
        ListCursor iter = grid.getRows().cursor();
        while (iter.ok()) {
            RowDescriptor row = (RowDescriptor) iter.current();
            heights[row.getIndex()] = row.getMinimumHeight();
            iter.next();
        }

        iter = grid.getColumns().cursor();
        while (iter.ok()) {
            ColumnDescriptor column = (ColumnDescriptor) iter.current();
            widths[column.getIndex()] = column.getMinimumWidth();
            iter.next();
        }

        iter = regions.cursor();
        while (iter.ok()) {
            final CellLayoutInfo info = (CellLayoutInfo) infos.get(iter.current());
            widths[info.getColumnIndex()] = Math.max(widths[info.getColumnIndex()],
                    info.getWidth());
            heights[info.getRowIndex()] = Math.max(heights[info
                    .getRowIndex()], info.getHeight());
            iter.next();
        }
        // Each offset is the running sum of the sizes before it: widths 30, 50 and 20 give xstart
        // 0, 30 and 80.
        double xstart[] = new double[widths.length];
        for (int i = 0; i < widths.length - 1; i++) {
            xstart[i + 1] = xstart[i] + widths[i];
        }
        double ystart[] = new double[heights.length];
        for (int i = 0; i < heights.length - 1; i++) {
            ystart[i + 1] = ystart[i] + heights[i];
        }
        // The computed values replace those of every row and column, including any no region used,
        // which keep their minimum size.
        iter = grid.getRows().cursor();
        while (iter.ok()) {
            RowDescriptor row = (RowDescriptor) iter.current();
            int index = row.getIndex();
            row.setOffset(ystart[index]);
            row.setHeight(heights[index]);
            iter.next();
        }

        iter = grid.getColumns().cursor();
        while (iter.ok()) {
            ColumnDescriptor column = (ColumnDescriptor) iter.current();
            int index = column.getIndex();
            column.setOffset(xstart[index]);
            column.setWidth(widths[index]);
            iter.next();
        }

        // Each CellLayoutInfo is applied only after all rows and columns hold their final offsets
        // and sizes.
        iter = regions.cursor();
        while (iter.ok()) {
            final CellLayoutInfo info = (CellLayoutInfo) infos.get(iter.current());
            info.apply();
            iter.next();
        }
    }
}
