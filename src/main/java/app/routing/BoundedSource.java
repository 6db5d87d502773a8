package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that paints itself within bounds.
 */
public interface BoundedSource {
   Rectangle getBounds();

   /**
    * Painting should stay within the given bounds.
    */
   void paint(Graphics2D g);
}
