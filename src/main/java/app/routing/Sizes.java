package app.routing;

/**
 * The sizes provider of a routing context.
 */
public interface Sizes {
}
