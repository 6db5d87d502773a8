/*
 * Supplies the minimum and maximum sizes for a given graph node.
 */
package app.routing;

import app.graph.Node;

public interface ShapeSizing {
	
	app.geometry.Size getMinimumSize(Node node);
	app.geometry.Size getMaximumSize(Node node);
}
