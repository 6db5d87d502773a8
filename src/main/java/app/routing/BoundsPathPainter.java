/*
 * Callback interface for painting a path together with its bounding rectangle.
 */
package app.routing;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public interface BoundsPathPainter {

	void paint(PaintContext context, PaintStyle style, GeneralPath path, Rectangle2D bounds);
}
