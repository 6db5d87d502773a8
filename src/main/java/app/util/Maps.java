package app.util;

import app.graph.NodeMap;

/**
 * Makes maps that are not bound to one graph.
 */
public final class Maps {
   private Maps() {
   }

   public static NodeMap createNodeMap() {
      // A new map on every call, so callers never share one.
      return new NodeMap();
   }
}
