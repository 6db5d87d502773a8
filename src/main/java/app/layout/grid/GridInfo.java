/*
 * Holds a fixed rectangle given by its upper left corner and size, and reports its size and
 * center.
 */
package app.layout.grid;

import app.layout.force.ForceVector;
import app.layout.force.Position3;

/**
 * The bounds of a layout: its upper left corner, width and height.
 */
public class GridInfo {
   private final double x;
   private final double y;
   private final double width;
   private final double height;

   public GridInfo(double x, double y, double width, double height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public double getWidth() {
      return width;
   }

   public double getHeight() {
      return height;
   }

   /**
    * z is 0: a box at 0, 0 of 170 by 90 has its center at 85, 45.
    */
   public Position3 getCenter() {
      return new ForceVector(x + width / 2, y + height / 2, 0);
   }
}
