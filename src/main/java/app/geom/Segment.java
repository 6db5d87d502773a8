package app.geom;

import java.awt.geom.Line2D;

/**
 * A line segment between two points.
 */
public class Segment extends Line2D.Double {
   public Segment(Point start, Point end) {
      super(start, end);
   }

   /**
    * Whether the segment from (x1, y1) to (x2, y2) meets the box from (minX, minY) to (maxX, maxY).
    */
   public static boolean intersectsBox(double minX, double minY, double maxX, double maxY,
         double x1, double y1, double x2, double y2) {
      // The box corners become a corner plus width and height. Example: (0,0) to (4,2) gives width
      // 4 and height 2.
      return new Line2D.Double(x1, y1, x2, y2).intersects(minX, minY, maxX - minX, maxY - minY);
   }
}
