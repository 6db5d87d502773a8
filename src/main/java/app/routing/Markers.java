package app.routing;

/**
 * The markers provider of a routing context.
 */
public interface Markers {
}
