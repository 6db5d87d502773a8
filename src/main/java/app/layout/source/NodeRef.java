package app.layout.source;

/**
 * A reference to a node of a layout source; references are compared with equals.
 */
public interface NodeRef {
}
