package app.routing;

import java.awt.Color;

/**
 * How tiles are rendered: the color the source is painted on.
 */
public class RenderOptions {
   /**
    * TileRenderer fills the whole image with this color before the source paints.
    */
   private final Color background;

   public RenderOptions(Color background) {
      this.background = background;
   }

   public Color getBackground() {
      return background;
   }
}
