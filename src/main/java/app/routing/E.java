package app.routing;

/**
 * One of the handler types a node realizer configuration holds.
 */
public interface E {
}
