package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Renders a source into an image of given bounds.
 */
final class TileRenderer {
   private TileRenderer() {
   }

   /**
    * An image the size of the bounds, filled with the background, with the source painted at its
    * place within the bounds.
    */
   static BufferedImage render(BoundedSource source, Rectangle bounds, RenderOptions options) {
      // A width or height of 0 makes BufferedImage throw IllegalArgumentException.
      BufferedImage image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      g.setColor(options.getBackground());
      // Filled before the translate, so the fill covers the image's own pixels.
      g.fillRect(0, 0, bounds.width, bounds.height);
      // This puts the corner of the bounds on pixel (0, 0). For example, bounds at (100, 50) draw
      // source point (100, 50) at the image corner.
      g.translate(-bounds.x, -bounds.y);
      source.paint(g);
      g.dispose();
      return image;
   }
}
