package app.routing;

/**
 * The overlays provider of a routing context.
 */
public interface Overlays {
}
