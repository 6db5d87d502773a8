package app.routing;

/**
 * The nodes provider of a routing context.
 */
public interface Nodes {
}
