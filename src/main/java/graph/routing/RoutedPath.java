package graph.routing;

import graph.geom.Rect;

/**
 * A recorded route, relative to the centre of its node, with the anchor of its spec.
 */
public class RoutedPath {
   private final Rect rect;
   private final Object anchor;

   /**
    * A route with no spec anchor; the anchor is stored as null.
    */
   public RoutedPath(Rect rect) {
      this(rect, null);
   }

   public RoutedPath(Rect rect, Object anchor) {
      this.rect = rect;
      this.anchor = anchor;
   }

   public Rect getRect() {
      return rect;
   }
}
