package app.routing;

/**
 * The layout provider of a routing context.
 */
public interface Layout {
}
