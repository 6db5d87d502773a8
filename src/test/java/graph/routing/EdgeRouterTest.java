/*
 * Tests of EdgeRouter wrapped around a layout stage. Before the delegate moves the nodes, the
 * router has each route spec compute a state from its route relative to its node or nodes. After
 * the delegate runs, it asks the spec to compute the route again at the new positions and stores
 * the result in the spec's hitbox. The test computers record what they are handed, and shiftRight
 * moves every node, so the checks can compare routes before and after the move.
 */
package graph.routing;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.ItemMap;
import app.graph.Node;
import app.graph.NodeCursor;
import graph.geom.Rect;
import org.junit.Test;

public class EdgeRouterTest {
   /** Routes next to the source box and records what the router hands back to it. */
   static class EdgeComputer implements EdgeRouteComputer {
      Rect recorded;
      RoutingContext context;

      public Rect computeRouteForKind(int kind, RoutingContext c, NodeBounds source, NodeBounds target, Object state) {
         // The route starts at the source's right edge and is 20 units wide for each kind.
         return new Rect(source.getX() + source.getWidth(), source.getY(), 20 * kind, 4);
      }

      public Object computeState(Rect route, RoutingContext c, NodeBounds source, NodeBounds target) {
         recorded = route.copy();
         context = c;
         return "edge state";
      }

      public Rect computeRoute(Rect route, RoutingContext c, NodeBounds source, NodeBounds target, Object state) {
         // The route comes back moved to the target's corner, so it follows where the target ends
         // up.
         return route.offset(target.getX(), target.getY());
      }
   }

   /** Routes a box around its node and records what the router hands back to it. */
   static class NodeComputer implements NodeRouteComputer {
      Rect recorded;

      public Rect computeRouteForKind(int kind, NodeBounds node, Object state) {
         // The route is the node's box grown by 5 on each side.
         return new Rect(node.getX() - 5, node.getY() - 5, node.getWidth() + 10, node.getHeight() + 10);
      }

      public Object computeState(Rect route, NodeBounds node) {
         recorded = route.copy();
         return "node state";
      }

      public Rect computeRoute(Rect route, NodeBounds node, Object state) {
         return route;
      }
   }

   static LayoutStage shiftRight(final double dx) {
      return new LayoutStage() {
         // Always accepts, so the router's canLayout depends only on having a delegate.
         public boolean canLayout(GraphLayout graph) {
            return true;
         }

         public void doLayout(GraphLayout graph) {
            for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
               graph.setLocation(c.node(), graph.getX(c.node()) + dx, graph.getY(c.node()));
            }
         }
      };
   }

   static EdgeHitbox box(Object owner) {
      // A 1 x 1 hitbox with zero margin that the router replaces with the computed route.
      return new EdgeHitbox(new Rect(0, 0, 1, 1), owner, 0);
   }

   @Test
   public void edgeRoutesAreRecordedBeforeAndRoutedAfterTheDelegate() {
      GraphLayout graph = new GraphLayout();
      Node a = graph.createNode();
      Node b = graph.createNode();
      graph.setLocation(b, 100, 0);
      Edge e = graph.createEdge(a, b);
      EdgeComputer computer = new EdgeComputer();
      EdgeRouteSpec spec = new EdgeRouteSpec(computer, box(e), null, null);
      graph.setEdgeRouteSpecs(e, spec);
      RoutingContext context = new RoutingContext() { };
      graph.setRoutingContext(e, context);

      EdgeRouter router = new EdgeRouter();
      // Without a delegate the router cannot lay out.
      assertFalse(router.canLayout(graph));
      router.setDelegate(shiftRight(50));
      assertTrue(router.canLayout(graph));
      router.doLayout(graph);

      // (30, 0, 40, 4) recorded relative to the source centre (15, 15), flipped twice: upright
      app.geom.Rect recorded = computer.recorded.getBounds();
      assertEquals(new app.geom.Rect(15, -15, 40, 4), recorded);
      assertEquals(1.0, computer.recorded.getUpY(), 0);
      assertSame(context, computer.context);
      assertEquals("edge state", spec.getState());
      // routed again at the target's new corner (150, 0)
      assertEquals(new app.geom.Rect(165, -15, 40, 4), spec.getHitbox().getBounds().getBounds());
      // The router removes its temporary edge-route property after layout.
      assertNull(graph.getProperty(RouteKeys.EDGE_ROUTES));
      // without the vertical flip the route is handed back as it was computed
      router.setFlipVertical(false);
      router.doLayout(graph);
      // The recorded route is still upright.
      assertEquals(1.0, computer.recorded.getUpY(), 0);
   }

   @Test
   public void nodeRoutesFollowTheNodeAndSkippedSpecsStayAlone() {
      GraphLayout graph = new GraphLayout();
      Node n = graph.createNode();
      graph.setLocation(n, 10, 20);
      NodeComputer kept = new NodeComputer();
      NodeComputer skipped = new NodeComputer();
      NodeRouteSpec keptSpec = new NodeRouteSpec(kept, box(n), null);
      NodeRouteSpec skippedSpec = new NodeRouteSpec(skipped, box(n), null);
      // The skipped spec is listed first, so skipping must not stop the router from handling the
      // spec after it.
      graph.setNodeRouteSpecs(n, skippedSpec, keptSpec);
      ItemMap skip = new ItemMap();
      skip.setBool(skippedSpec, true);
      graph.setProperty(RouteKeys.SKIPPED_ROUTES, skip);

      EdgeRouter router = new EdgeRouter();
      // Auto-routing, updating existing routes and centred endpoints are all turned on for this
      // run.
      router.setAutoRouting(true);
      router.setUpdateExistingRoutes(true);
      router.setCenterEndpoints(true);
      router.setDelegate(shiftRight(100));
      router.doLayout(graph);

      // the box around the node moved with it: centre (25, 35) before, (125, 35) after
      assertEquals(new app.geom.Rect(105, 15, 40, 40), kept.recorded.getBounds());
      assertEquals("node state", keptSpec.getState());
      // NodeComputer.computeRoute returns its input unchanged, so the hitbox matches the recorded
      // route.
      assertEquals(new app.geom.Rect(105, 15, 40, 40), keptSpec.getHitbox().getBounds().getBounds());
      // A spec marked in SKIPPED_ROUTES is never asked for a state or a route.
      assertNull(skipped.recorded);
      assertNull(skippedSpec.getState());
      // The router removes its own node-route property but leaves the caller's skip map in place.
      assertNull(graph.getProperty(RouteKeys.NODE_ROUTES));
      assertSame(skip, graph.getProperty(RouteKeys.SKIPPED_ROUTES));
   }
}
