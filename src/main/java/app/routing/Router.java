package app.routing;

/**
 * The router provider of a routing context.
 */
public interface Router {
}
