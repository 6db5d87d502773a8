/*
 * Scale that passes the horizontal and vertical factors straight through from a wrapped scale,
 * alongside a reference to its renderer.
 */
package app.routing;

class ScaledMeasure implements app.metrics.Scale {

	private final app.metrics.Scale scale;
	private final Renderer owner;

	ScaledMeasure(Renderer renderer, app.metrics.Scale zoom) {
		owner = renderer;
		scale = zoom;
	}
	
	public double getHorizontal() {
		return scale.getHorizontal();
	}
	
	public double getVertical() {
		return scale.getVertical();
	}
}
