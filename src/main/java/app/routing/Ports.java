package app.routing;

/**
 * The ports provider of a routing context.
 */
public interface Ports {
}
