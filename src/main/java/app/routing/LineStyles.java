package app.routing;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The strokes views draw lines with.
 */
final class LineStyles {
   /**
    * A solid line one unit wide, with square caps and miter joins.
    */
   static final Stroke defaultStroke = new BasicStroke(1.0f);

   private LineStyles() {
   }
}
