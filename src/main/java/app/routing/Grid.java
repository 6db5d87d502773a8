package app.routing;

/**
 * The grid provider of a routing context.
 */
public interface Grid {
}
