/*
 * A list cursor that hands out its current item typed as an edge.
 */
package app.graph;

public interface EdgeCursor extends ListCursor {
   Edge edge();

   Edge current();
}
