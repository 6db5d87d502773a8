package app.geometry;

import java.awt.geom.Point2D;

/**
 * How far something lies from a place, along x and y.
 */
public class Offset extends Point2D.Double {
   /**
    * Either part may be negative; nothing here limits the values.
    */
   public Offset(double x, double y) {
      super(x, y);
   }
}
