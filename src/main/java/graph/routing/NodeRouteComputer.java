package graph.routing;

import graph.geom.Rect;

/**
 * Computes the route of a node route spec from the box of its node.
 */
public interface NodeRouteComputer {
   Rect computeRouteForKind(int kind, NodeBounds node, Object state);

   /**
    * Node counterpart of EdgeRouteComputer.computeState, from the single node's box.
    */
   Object computeState(Rect route, NodeBounds node);

   Rect computeRoute(Rect route, NodeBounds node, Object state);
}
