package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that paints itself; its bounds may be unknown (null).
 */
public interface Drawable {
   void paint(Graphics2D g);

   /**
    * Callers have to allow for null bounds.
    */
   Rectangle getBounds();
}
