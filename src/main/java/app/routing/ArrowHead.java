/*
 * Paints an arrow tip: a white-filled triangle outlined in the caller's current color, plus a
 * crossbar behind it. Coordinates are fixed around the origin, so the caller places and aims the
 * arrow through the Graphics2D transform.
 */
package app.routing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

final class ArrowHead implements Drawable {
   final GeneralPath arrowPath = new GeneralPath(GeneralPath.WIND_NON_ZERO, 6);

   ArrowHead() {
      // The tip is at the origin and points along +x; the base is 12 units wide at x = -16, and
      // the crossbar drawn in paint sits 5 units behind it.
      this.arrowPath.moveTo(0.0F, 0.0F);
      this.arrowPath.lineTo(-16.0F, -6.0F);
      this.arrowPath.lineTo(-16.0F, 6.0F);
      this.arrowPath.closePath();
   }

   public void paint(Graphics2D gc) {
      Color oldColor = gc.getColor();
      Stroke oldStroke = gc.getStroke();
      gc.setColor(Color.WHITE);
      gc.fill(this.arrowPath);
      gc.setStroke(LineStyles.defaultStroke);
      gc.setColor(oldColor);
      gc.draw(this.arrowPath);
      gc.drawLine(-21, -8, -21, 8);
      gc.setStroke(oldStroke);
   }

   public Rectangle getBounds() {
      return null;
   }
}
