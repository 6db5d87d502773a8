/*
 * Checks TreeRankLayouter on a LayoutContext grid whose first argument is the number of columns
 * and whose second is the number of rows. The root takes cell (0, 0). Each level goes one row
 * down, and siblings take the next free columns to the right. A node that would fall past the last
 * row or column gets no position.
 */
package app.layout;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Node;
import graph.routing.GraphLayout;
import org.junit.Test;

public class TreeRankLayouterTest {
   @Test
   public void placesChildrenOneRowDownFromTheirParentsColumn() {
      GraphLayout graph = new GraphLayout();
      Node root = graph.createNode();
      Node a = graph.createNode();
      Node b = graph.createNode();
      Node a1 = graph.createNode();
      Node b1 = graph.createNode();
      Node b2 = graph.createNode();
      graph.createEdge(root, a);
      graph.createEdge(root, b);
      graph.createEdge(a, a1);
      graph.createEdge(b, b1);
      graph.createEdge(b, b2);
      LayoutContext grid = new LayoutContext(8, 4);
      new TreeRankLayouter().run(grid, root);
      // Positions are read as (column, row).
      assertEquals(new Point(0, 0), grid.getPosition(root));
      assertEquals(new Point(0, 1), grid.getPosition(a));
      assertEquals(new Point(1, 1), grid.getPosition(b));
      assertEquals(new Point(0, 2), grid.getPosition(a1));
      // b's children start below b and right of a's child
      assertEquals(new Point(1, 2), grid.getPosition(b1));
      assertEquals(new Point(2, 2), grid.getPosition(b2));
      // The grid counts as finished once the whole tree has been placed.
      assertTrue(grid.isFinished());
      // a leaf has no children to place
      new TreeRankLayouter().layout(b2, null, null, null, grid);
      assertEquals(new Point(2, 2), grid.getPosition(b2));
   }

   @Test
   public void rowsAndColumnsPastTheGridStayEmpty() {
      GraphLayout graph = new GraphLayout();
      Node root = graph.createNode();
      Node child = graph.createNode();
      Node grandChild = graph.createNode();
      graph.createEdge(root, child);
      graph.createEdge(child, grandChild);
      LayoutContext grid = new LayoutContext(8, 1);
      // With a single row only the root fits, so neither descendant gets a cell.
      new TreeRankLayouter().run(grid, root);
      assertNull(grid.getPosition(child));
      assertNull(grid.getPosition(grandChild));

      Node[] more = {graph.createNode(), graph.createNode(), graph.createNode()};
      for (Node n : more) {
         graph.createEdge(root, n);
      }
      grid = new LayoutContext(2, 3);
      new TreeRankLayouter().run(grid, root);
      // With two columns, row 1 has room only for child and more[0]; the other two new children
      // get no cell.
      assertEquals(new Point(0, 1), grid.getPosition(child));
      assertEquals(new Point(1, 1), grid.getPosition(more[0]));
      assertNull(grid.getPosition(more[1]));
      assertNull(grid.getPosition(more[2]));
   }
}
