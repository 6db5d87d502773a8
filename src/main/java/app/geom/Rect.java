package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * An axis-parallel rectangle given by its upper left corner, width and height.
 */
public class Rect extends Rectangle2D.Double {
   /**
    * Width and height are not checked; a zero or negative size makes an empty rectangle.
    */
   public Rect(double x, double y, double width, double height) {
      super(x, y, width, height);
   }
}
