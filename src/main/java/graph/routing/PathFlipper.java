package graph.routing;

import app.geom.Point;
import app.graph.EdgeCursor;
import graph.geom.Rect;

/**
 * Turns routes upside down about their centre, and clears the routes of a graph for a layout that
 * draws its edges straight.
 */
public final class PathFlipper {
   private PathFlipper() {
   }

   /**
    * Drops the bends of every edge, so that each edge runs straight between its nodes.
    */
   public static void prepare(GraphLayout graph) {
      // A null path makes getPath report the edge as straight between node centres.
      for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
         graph.setPath(c.edge(), null);
      }
   }

   /**
    * Reverses the up direction of the rectangle; its centre stays, so it covers the same area.
    */
   public static void flip(Rect rect) {
      // Saved first, because the move below shifts the centre and setCenter puts it back.
      Point center = rect.getCenter();
      rect.move(-rect.getUpX(), -rect.getUpY());
      rect.setCenter(center);
   }
}
