package app.graph;

/**
 * Values stored per edge.
 */
public class EdgeMap extends ItemMap {
}
