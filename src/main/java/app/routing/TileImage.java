/*
 * Holds a rendered image with the area it covers, the side length of its square subtiles and
 * whether it was drawn smooth. All of these are fixed once made; only the display scale can
 * change.
 */
package app.routing;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * A rendered image of an area, split into square subtiles, shown at a scale.
 */
public class TileImage {
   private final BufferedImage image;
   private final Rectangle bounds;
   private final int subtileSize;
   private final boolean antialias;
   /**
    * A new image shows at scale 1 until setScale is called.
    */
   private double scale = 1;

   private TileImage(BufferedImage image, Rectangle bounds, int subtileSize, boolean antialias) {
      this.image = image;
      this.bounds = bounds;
      this.subtileSize = subtileSize;
      this.antialias = antialias;
   }

   /**
    * Only the package can make instances, through this factory.
    */
   static TileImage create(BufferedImage image, Rectangle bounds, int subtileSize, boolean antialias) {
      return new TileImage(image, bounds, subtileSize, antialias);
   }

   public BufferedImage getImage() {
      return image;
   }

   /**
    * Returns the stored rectangle itself, so a caller that changes it changes this image's bounds.
    */
   public Rectangle getBounds() {
      return bounds;
   }

   public int getSubtileSize() {
      return subtileSize;
   }

   public boolean isAntialiased() {
      return antialias;
   }

   public double getScale() {
      return scale;
   }

   public void setScale(double scale) {
      this.scale = scale;
   }
}
