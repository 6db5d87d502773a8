/*
 * Callback interface that paints a general path using its route geometry.
 */
package app.routing;

import java.awt.geom.GeneralPath;

public interface PathPainter {
	
	void paint(PaintContext context, PaintStyle style, GeneralPath path, RouteGeometry geometry);
}
