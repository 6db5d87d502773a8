package app.routing;

/**
 * The geometry of a route that a path painter follows.
 */
public interface RouteGeometry {
}
