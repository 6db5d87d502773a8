/*
 * Holds a width and a height as doubles for the Dimension2D contract; the constructor goes through
 * setSize, which stores both values unchanged.
 */
package app.geometry;

import java.awt.geom.Dimension2D;

/**
 * A width and a height.
 */
public class Size extends Dimension2D {
   private double width;
   private double height;

   public Size(double width, double height) {
      setSize(width, height);
   }

   public double getWidth() {
      return width;
   }

   public double getHeight() {
      return height;
   }

   public void setSize(double width, double height) {
      this.width = width;
      this.height = height;
   }
}
