package D.layout;

/**
 * The layout of a label of a node.
 */
public interface NodeLabelLayout {
}
