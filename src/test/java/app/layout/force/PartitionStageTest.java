/*
 * Tests the partition stage, the force package's GraphLayout (not the routing graph class of the
 * same name), which wraps an OrganicLayouter core and places nodes in the cells of a
 * PartitionGrid. Nodes get cells through a NodeMap registered with the grid under the partition
 * keys. The tests check that nodes end inside their cells and that column and row sizes and
 * offsets are fitted. They also cover nodes with no cell, groups, a disabled stage, and a stage
 * with no core or no grid.
 */
package app.layout.force;

import static org.junit.Assert.*;

import app.graph.Node;
import app.graph.NodeMap;
import app.layout.keys.GroupingKeys;
import app.layout.partition.CellAssignment;
import app.layout.partition.PartitionGrid;
import graph.routing.GraphLayout;
import org.junit.Test;

public class PartitionStageTest {
   private final GraphLayout graph = new GraphLayout();
   private final PartitionGrid grid = new PartitionGrid(2, 2);
   private final NodeMap cells = new NodeMap();

   /**
    * A negative column leaves the node out of the cell map, and the row is then ignored.
    */
   private Node node(int column, int row) {
      Node n = graph.createNode();
      if (column >= 0) {
         cells.set(n, new CellAssignment(grid.getColumn(column), grid.getRow(row)));
      }
      return n;
   }

   /**
    * True when the node's whole box lies within the column and row span, with 1e-9 slack on each
    * side for rounding.
    */
   private boolean inCell(Node n, int column, int row) {
      double e = 1e-9;
      return graph.getX(n) >= grid.getColumn(column).getOffset() - e && graph.getX(n) + graph.getWidth(n) <= grid.getColumn(column).getOffset() + grid.getColumn(column).getWidth() + e
            && graph.getY(n) >= grid.getRow(row).getOffset() - e && graph.getY(n) + graph.getHeight(n) <= grid.getRow(row).getOffset() + grid.getRow(row).getHeight() + e;
   }

   @Test
   public void nodesEndInTheirCellsOfAGridSizedToFit() {
      // a and b share cell (0, 0) and are linked; c and d take the two cells of column 1.
      Node a = node(0, 0), b = node(0, 0), c = node(1, 1), d = node(1, 0);
      graph.createEdge(a, b);
      grid.getColumn(1).setMinimumWidth(500);
      grid.getRow(1).setInsets(7, 3);
      graph.addDataProvider(PartitionGrid.PARTITION_GRID_KEY, grid);
      graph.addDataProvider(PartitionGrid.PARTITION_CELL_KEY, cells);
      new app.layout.force.GraphLayout(new OrganicLayouter()).doLayout(graph);

      assertTrue(inCell(a, 0, 0) && inCell(b, 0, 0) && inCell(c, 1, 1) && inCell(d, 1, 0));
      // column 0 holds the two linked nodes side by side, row 1 one node and its insets
      double pair = Math.max(graph.getX(a), graph.getX(b)) + 30 - Math.min(graph.getX(a), graph.getX(b));
      assertEquals(pair, grid.getColumn(0).getWidth(), 1e-9);
      assertEquals(500, grid.getColumn(1).getWidth(), 1e-9);
      // Row 1 is expected to be 30 plus its insets 7 + 3 = 40 high, with c's top 7 below the row's
      // offset.
      assertEquals(30 + 10, grid.getRow(1).getHeight(), 1e-9);
      assertEquals(0, grid.getColumn(0).getOffset(), 0);
      // Offsets add up: column 1 starts where column 0 ends, and row 1 where row 0 ends.
      assertEquals(grid.getColumn(0).getWidth(), grid.getColumn(1).getOffset(), 1e-9);
      assertEquals(grid.getRow(0).getHeight(), grid.getRow(1).getOffset(), 1e-9);
      assertEquals(graph.getY(c), grid.getRow(1).getOffset() + 7, 1e-9);
   }

   @Test
   public void unassignedNodesTakeTheCellOfTheirCenterAndGroupsFollowTheirFirstChild() {
      // Fixed sizes give spans [0, 100] and [100, 200] on each axis, so the free node's centre
      // (150, 150) falls in column 1, row 1.
      grid.getColumn(0).setWidth(100);
      grid.getColumn(1).setOffset(100);
      grid.getColumn(1).setWidth(100);
      grid.getRow(0).setHeight(100);
      grid.getRow(1).setOffset(100);
      grid.getRow(1).setHeight(100);
      Node free = node(-1, -1);
      graph.setCenter(free, 150, 150);
      // The group has no cell of its own; its only child is in column 1, row 0.
      Node group = node(-1, -1);
      Node child = node(1, 0);
      NodeMap groups = new NodeMap();
      groups.setBool(group, true);
      NodeMap parents = new NodeMap();
      parents.set(child, group);
      graph.addDataProvider(GroupingKeys.GROUP_KEY, groups);
      graph.addDataProvider(GroupingKeys.NODE_ID_KEY, node -> node);
      graph.addDataProvider(GroupingKeys.PARENT_ID_KEY, parents);
      graph.addDataProvider(PartitionGrid.PARTITION_GRID_KEY, grid);
      graph.addDataProvider(PartitionGrid.PARTITION_CELL_KEY, cells);
      app.layout.force.GraphLayout stage = new app.layout.force.GraphLayout(new OrganicLayouter());
      stage.doLayout(graph);
      assertTrue(inCell(free, 1, 1));
      assertTrue(inCell(group, 1, 0) && inCell(child, 1, 0));

      // With the stage disabled, the free node is expected in cell (0, 0) instead.
      stage.setEnabled(false);
      stage.doLayout(graph);
      assertTrue(inCell(free, 0, 0));
   }

   @Test
   public void withoutAGridTheCoreLaysOutAloneAndWithoutACoreNothingCan() {
      Node a = node(-1, -1), b = node(-1, -1);
      graph.createEdge(a, b);
      // Without a core the stage cannot lay out. With a core but no grid, the core runs alone and
      // the edge is expected about 81 long, within 5.
      assertFalse(new app.layout.force.GraphLayout(null).canLayout(graph));
      app.layout.force.GraphLayout stage = new app.layout.force.GraphLayout(new OrganicLayouter());
      assertTrue(stage.canLayout(graph));
      stage.doLayout(graph);
      assertEquals(81, Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b)), 5);
   }
}
