package app.routing;

/**
 * An item of a changeable model.
 */
public interface Item {
}
