package graph.routing;

/**
 * What the route computers of an edge are told about its surroundings. The layout graph keeps the
 * one set for each edge and hands it to them; its content is up to the caller.
 */
public interface RoutingContext {
}
