/*
 * Checks three parts of the core graph. An edge cursor keeps going when the edge under it is
 * removed. Removing a node fires its events in a fixed order and renumbers the nodes that are
 * left. A NodeList can be read as a list, through a cursor and by its linked cells.
 */
package app.graph;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GraphTest {
   @Test
   public void edgeCursorSurvivesRemovalOfItsCurrentEdge() {
      Graph graph = new Graph();
      Node hub = graph.createNode();
      for (int i = 0; i < 3; i++) {
         graph.createEdge(hub, graph.createNode());
      }
      int seen = 0;
      // The current edge is removed before c.next() runs; a count of three shows the cursor still
      // reached every edge of the hub.
      for (EdgeCursor c = hub.edges(); c.ok(); c.next()) {
         graph.removeEdge(c.edge());
         seen++;
      }
      assertEquals(3, seen);
      assertEquals(0, graph.edgeCount());
      assertNull(hub.firstOutEdge());
   }

   @Test
   public void removingANodeReportsEachStepAndRenumbersTheRest() {
      Graph graph = new Graph();
      Node a = graph.createNode();
      Node b = graph.createNode();
      Node c = graph.createNode();
      graph.createEdge(a, b);
      final List<Integer> types = new ArrayList<>();
      graph.addGraphListener(e -> types.add(e.getType()));
      graph.removeNode(a);
      // One edge hangs on a, so removing a gives three events: one before the node goes, one after
      // its edge goes and one after the node goes.
      assertEquals(List.of(GraphEvent.PRE_NODE_REMOVAL, GraphEvent.POST_EDGE_REMOVAL, GraphEvent.POST_NODE_REMOVAL), types);
      assertNull(a.getGraph());
      // b and c each move down one index once a is gone.
      assertEquals(0, b.getIndex());
      assertEquals(1, c.getIndex());
      assertEquals(0, b.inDegree());
   }

   @Test
   public void nodeListIsAListAndACursorAndCells() {
      Graph graph = new Graph();
      Node a = graph.createNode();
      Node b = graph.createNode();
      NodeList list = new NodeList(graph.nodes());
      assertSame(b, list.get(1));
      assertSame(b, list.lastCell().getInfo());
      assertSame(a, list.lastCell().pred().getInfo());
      assertNull(list.firstCell().pred());
      list.remove(a);
      assertEquals(1, list.size());
      assertSame(b, list.nodes().node());
      assertSame(b, list.popNode());
      assertTrue(list.isEmpty());
   }
}
