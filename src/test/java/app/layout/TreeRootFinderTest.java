/*
 * Checks TreeRootFinder on one graph that grows between checks: first a two-node cycle, then a
 * lone node, then a chain root → child → grandChild beside the cycle. A new finder is built after
 * each change, and while only the cycle exists the expected answers are a null root and depth -1.
 */
package app.layout;

import static org.junit.Assert.*;

import app.graph.Node;
import graph.routing.GraphLayout;
import org.junit.Test;

public class TreeRootFinderTest {
   @Test
   public void answersRootParentLeafAndDepth() {
      GraphLayout graph = new GraphLayout();
      Node cycleA = graph.createNode();
      Node cycleB = graph.createNode();
      graph.createEdge(cycleA, cycleB);
      graph.createEdge(cycleB, cycleA);
      assertNull(new TreeRootFinder(graph).getRoot());
      assertEquals(-1, new TreeRootFinder(graph).getDepth());

      Node root = graph.createNode();
      assertEquals(1, new TreeRootFinder(graph).getDepth());
      Node child = graph.createNode();
      Node grandChild = graph.createNode();
      graph.createEdge(root, child);
      graph.createEdge(child, grandChild);
      TreeRootFinder finder = new TreeRootFinder(graph);
      assertSame(root, finder.getRoot());
      assertTrue(finder.isRoot(root));
      assertSame(child, finder.getParent(grandChild));
      // The parent edge is expected to be grandChild's first incoming edge, which is the edge
      // created from child.
      assertSame(grandChild.firstInEdge(), finder.getParentEdge(grandChild));
      assertNull(finder.getParent(root));
      assertTrue(finder.isLeaf(grandChild));
      assertFalse(finder.isLeaf(child));
      assertEquals(3, finder.getDepth());
   }
}
