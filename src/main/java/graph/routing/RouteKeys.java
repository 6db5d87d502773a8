package graph.routing;

/**
 * Keys of the route maps on a {@link GraphLayout}.
 */
public final class RouteKeys {
   /** Edge map from each edge to its recorded routes. */
   public static final Object EDGE_ROUTES = "graph.routing.RouteKeys.EDGE_ROUTES";
   /** Node map from each node to its recorded routes. */
   public static final Object NODE_ROUTES = "graph.routing.RouteKeys.NODE_ROUTES";
   /** Data provider that is true for the route specs that are left alone. */
   public static final Object SKIPPED_ROUTES = "graph.routing.RouteKeys.SKIPPED_ROUTES";

   /**
    * Holds only keys and is never instantiated.
    */
   private RouteKeys() {
   }
}
