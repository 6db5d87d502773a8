package D.layout;

/**
 * The layout of a label of an edge.
 */
public interface EdgeLabelLayout {
}
