package graph.routing;

import graph.geom.Rect;

/**
 * Computes the route of an edge route spec from the boxes of the edge's end nodes.
 */
public interface EdgeRouteComputer {
   /**
    * The first route for a spec whose hit box is of the given kind.
    */
   Rect computeRouteForKind(int kind, RoutingContext context, NodeBounds source, NodeBounds target, Object state);

   /**
    * The state that goes with a recorded route once the nodes have moved.
    */
   Object computeState(Rect route, RoutingContext context, NodeBounds source, NodeBounds target);

   /**
    * Routes again from a given route and state against the current boxes of the two end nodes.
    */
   Rect computeRoute(Rect route, RoutingContext context, NodeBounds source, NodeBounds target, Object state);
}
