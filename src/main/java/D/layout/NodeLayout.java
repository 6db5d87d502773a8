package D.layout;

/**
 * The layout of a node as a layout provider hands it out.
 */
public interface NodeLayout {
}
