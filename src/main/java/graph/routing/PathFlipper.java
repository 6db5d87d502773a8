package graph.routing;

import app.geom.Point;
import graph.geom.Rect;

/**
 * Turns routes upside down about their centre.
 */
public final class PathFlipper {
   private PathFlipper() {
   }

   /**
    * Reverses the up direction of the rectangle; its centre stays, so it covers the same area.
    */
   public static void flip(Rect rect) {
      Point center = rect.getCenter();
      rect.move(-rect.getUpX(), -rect.getUpY());
      rect.setCenter(center);
   }
}
