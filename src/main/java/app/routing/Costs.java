package app.routing;

/**
 * The costs provider of a routing context.
 */
public interface Costs {
}
