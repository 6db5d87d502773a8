/*
 * Checks TreeLayout on a GraphLayout. It tests where levels and siblings go, and that edge paths
 * are axis-parallel, run from side to side and cross no other node. It tests which graphs the
 * layout refuses, how a marked parent lines up with its first child under both root alignments,
 * and how NodeOrderComparator and NodePositionComparator order a parent's edges.
 */
package app.layout;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.graph.Node;
import graph.routing.GraphLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TreeLayoutTest {
   private final GraphLayout graph = new GraphLayout();

   /**
    * Edges are created in child order, which is the edge order that the layout and the comparators
    * see.
    */
   private Node[] children(Node parent, int count) {
      Node[] nodes = new Node[count];
      for (int i = 0; i < count; i++) {
         nodes[i] = graph.createNode();
         graph.createEdge(parent, nodes[i]);
      }
      return nodes;
   }

   private double right(Node n) {
      return graph.getX(n) + graph.getWidth(n);
   }

   /**
    * The comparisons are strict, so boxes that only touch do not count as overlapping.
    */
   private boolean overlap(Node a, Node b) {
      return graph.getX(a) < right(b) && graph.getX(b) < right(a)
            && graph.getY(a) < graph.getY(b) + graph.getHeight(b) && graph.getY(b) < graph.getY(a) + graph.getHeight(a);
   }

   /**
    * True when p lies inside the node's box, give or take 1e-9, and on its left or right side. The
    * test uses it to require that each path starts and ends on a vertical side.
    */
   private boolean onBorder(Point p, Node n) {
      double e = 1e-9;
      boolean inX = p.x >= graph.getX(n) - e && p.x <= right(n) + e;
      boolean inY = p.y >= graph.getY(n) - e && p.y <= graph.getY(n) + graph.getHeight(n) + e;
      return inX && inY && (Math.abs(p.x - graph.getX(n)) < e || Math.abs(p.x - right(n)) < e);
   }

   /** Whether the axis-parallel segment runs through the inside of the node. */
   private boolean crosses(Point a, Point b, Node n) {
      // Strict bounds, so a segment that only runs along a node's side does not count as crossing
      // it.
      return Math.min(a.x, b.x) < right(n) && Math.max(a.x, b.x) > graph.getX(n)
            && Math.min(a.y, b.y) < graph.getY(n) + graph.getHeight(n) && Math.max(a.y, b.y) > graph.getY(n);
   }

   @Test
   public void placesLevelsApartWithoutOverlapAndConnectsEdges() {
      Node single = graph.createNode();
      graph.setLocation(single, 40, 70);
      TreeLayout layout = new TreeLayout();
      assertTrue(layout.canLayout(graph));
      // A lone node is moved from (40, 70) to the origin.
      layout.doLayout(graph);
      assertEquals(0, graph.getX(single), 0);
      assertEquals(0, graph.getY(single), 0);

      Node root = single;
      // root gets four children; the first two get two and three children of their own.
      Node[] kids = children(root, 4);
      Node[] grandKids = children(kids[0], 2);
      children(kids[1], 3);
      layout.setNodeDistance(25);
      layout.doLayout(graph);

      // children of the first column start one node distance after their parent
      assertEquals(right(root) + 25, graph.getX(kids[0]), 1e-9);
      // kids[2] has no children, yet it lines up with kids[0] at the same level.
      assertEquals(right(root) + 25, graph.getX(kids[2]), 1e-9);
      assertEquals(right(kids[0]) + 25, graph.getX(grandKids[0]), 1e-9);
      // the root is centered on its children, which follow the edge order downwards
      assertEquals((graph.getCenterY(kids[0]) + graph.getCenterY(kids[3])) / 2, graph.getCenterY(root), 1e-9);
      for (int i = 1; i < 4; i++) {
         assertTrue(graph.getCenterY(kids[i - 1]) < graph.getCenterY(kids[i]));
      }
      // In a tree each node but the root is the target of exactly one edge, so this list plus root
      // holds every node once.
      List<Node> all = new ArrayList<>();
      for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
         Edge e = c.edge();
         all.add(e.target());
         List<Point> path = graph.getPath(e);
         assertTrue(onBorder(path.get(0), e.source()));
         assertTrue(onBorder(path.get(path.size() - 1), e.target()));
         for (int i = 1; i < path.size(); i++) {
            // Each pair of consecutive points shares x or y, so every segment is horizontal or
            // vertical.
            assertTrue(path.get(i - 1).x == path.get(i).x || path.get(i - 1).y == path.get(i).y);
            for (NodeCursor n = graph.nodes(); n.ok(); n.next()) {
               // No segment may run through a node other than the edge's own two ends.
               assertTrue(n.node() == e.source() || n.node() == e.target() || !crosses(path.get(i - 1), path.get(i), n.node()));
            }
         }
      }
      all.add(root);
      for (int i = 0; i < all.size(); i++) {
         for (int j = i + 1; j < all.size(); j++) {
            assertFalse(overlap(all.get(i), all.get(j)));
         }
      }
      assertSame(kids[2], layout.getSubtreeShape(kids[2]).getRoot());
      // A graph with no nodes cannot be laid out.
      assertFalse(layout.canLayout(new GraphLayout()));
      // a root beside a cycle that it does not reach
      GraphLayout detached = new GraphLayout();
      Node loose = detached.createNode();
      Node p = detached.createNode();
      Node q = detached.createNode();
      detached.createEdge(p, q);
      detached.createEdge(q, p);
      assertFalse(layout.canLayout(detached));
   }

   @Test
   public void markedParentsLineUpWithTheirFirstChild() {
      TreeLayout layout = new TreeLayout();
      try {
         layout.setRootAlignment(null);
         fail();
      } catch (IllegalArgumentException expected) {
         // The rejected null leaves the alignment unchanged.
         assertSame(RootAlignment.DEFAULT, layout.getRootAlignment());
      }
      Node root = graph.createNode();
      Node[] kids = children(root, 3);
      // Only root is marked, under the key that the layout is then told to read.
      new NodeMarks(graph, "marks").mark(root);
      layout.setMarkerKey("marks");
      layout.doLayout(graph);
      assertEquals(graph.getCenterY(kids[0]), graph.getCenterY(root), 1e-9);
      // the alternate alignment keeps the full node distance before the halfway line
      assertEquals(right(root) + 30, graph.getX(kids[0]), 1e-9);

      // The new key marks nothing, yet under ALTERNATE the root still lines up with its first
      // child, and the children start 20 past the root instead of 30.
      layout.setMarkerKey("other");
      layout.setRootAlignment(RootAlignment.ALTERNATE);
      layout.doLayout(graph);
      assertEquals(graph.getCenterY(kids[0]), graph.getCenterY(root), 1e-9);
      assertEquals(right(root) + 20, graph.getX(kids[0]), 1e-9);
   }

   @Test
   public void childrenFollowTheNodeOrder() {
      Node root = graph.createNode();
      Node[] kids = children(root, 3);
      NodeMap order = new NodeMap();
      order.setInt(kids[0], 3);
      order.setInt(kids[1], 1);
      order.setInt(kids[2], 2);
      // The order values 3, 1 and 2 put the children in the order kids[1], kids[2], kids[0].
      graph.addDataProvider(NodeOrderComparator.NODE_ORDER_KEY, order);
      new TreeLayout().doLayout(graph);
      assertTrue(graph.getCenterY(kids[1]) < graph.getCenterY(kids[2]));
      assertTrue(graph.getCenterY(kids[2]) < graph.getCenterY(kids[0]));

      // a value that is not comparable sorts first
      order.set(kids[0], new Object());
      // The third out-edge still compares before the first, whose order value is now a plain
      // Object.
      assertTrue(new NodeOrderComparator().compare(root.firstOutEdge().nextOutEdge().nextOutEdge(), root.firstOutEdge()) < 0);

      Edge toFirst = kids[0].firstInEdge();
      Edge toSecond = kids[1].firstInEdge();
      graph.setCenter(kids[0], 10, 90);
      graph.setCenter(kids[1], 50, 20);
      NodePositionComparator byX = new NodePositionComparator(true);
      // By x, the centre at 10 comes before the one at 50.
      assertTrue(byX.compare(toFirst, toSecond) < 0);
      // By y, the centre at 90 comes after the one at 20.
      assertTrue(new NodePositionComparator(false).compare(toFirst, toSecond) > 0);
      byX.setDirection(-1);
      // Direction -1 reverses the order by x.
      assertTrue(byX.compare(toFirst, toSecond) > 0);
   }
}
