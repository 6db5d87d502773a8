package app.routing;

/**
 * The edges provider of a routing context.
 */
public interface Edges {
}
