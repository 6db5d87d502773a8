package app.routing;

/**
 * The bend handler provider of a routing context.
 */
public interface BendHandler {
}
