package app.routing;

/**
 * How a painter paints a path.
 */
public interface PaintStyle {
}
