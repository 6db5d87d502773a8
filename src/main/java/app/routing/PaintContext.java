package app.routing;

/**
 * Where a painter paints: the context of a paint call.
 */
public interface PaintContext {
}
