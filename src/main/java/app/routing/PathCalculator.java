package app.routing;

/**
 * The path calculator provider of a routing context.
 */
public interface PathCalculator {
}
