/*
 * Two hooks, before and after layout, each receiving the graph.
 */
package app.layout.force;

public interface GraphObserver {
   void beforeLayout(graph.routing.GraphLayout graph);

   void afterLayout(graph.routing.GraphLayout graph);
}
