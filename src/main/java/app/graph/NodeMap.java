package app.graph;

/**
 * Values stored per node.
 */
public class NodeMap extends ItemMap {
}
