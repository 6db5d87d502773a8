package app.geom;

import java.awt.geom.Point2D;

/**
 * A point in the plane, with public x and y.
 */
public class Point extends Point2D.Double {
   /**
    * The coordinates stay mutable through the fields inherited from Point2D.Double.
    */
   public Point(double x, double y) {
      super(x, y);
   }
}
