/*
 * A list cursor that hands out its current item typed as a node.
 */
package app.graph;

public interface NodeCursor extends ListCursor {
   Node node();

   Node current();
}
