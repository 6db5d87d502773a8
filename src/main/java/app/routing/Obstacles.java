package app.routing;

/**
 * The obstacles provider of a routing context.
 */
public interface Obstacles {
}
