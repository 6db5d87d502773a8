/*
 * Declares a hit test: given a node realizer and a point, return whether it is hit.
 */
package app.routing;

public interface G6 {
   boolean hitTest(NodeRealizer realizer, double x, double y);
}
