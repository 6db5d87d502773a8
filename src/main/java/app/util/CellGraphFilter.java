package app.util;

import app.graph.DataProvider;
import app.graph.Graph;
import app.graph.NodeCursor;
import app.graph.NodeList;

/**
 * Shows only the nodes of one region of a graph at a time; the region of each node is given by a
 * data provider.
 */
public class CellGraphFilter extends VertexHider {
   private final Graph graph;
   private final DataProvider regions;

   public CellGraphFilter(Graph graph, DataProvider regions) {
      super(graph);
      this.graph = graph;
      this.regions = regions;
   }

   /**
    * Hides every node whose region is not equal to the given one, after showing all nodes again.
    */
   public void restrictTo(Object region) {
      // Showing everything first lets nodes hidden for an earlier region be checked again.
      unhideAll();
      NodeList others = new NodeList();
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         // A node whose provider gives no region is hidden. The region itself must not be null.
         if (!region.equals(regions.get(c.node()))) {
            // Collected first and hidden afterwards, so the graph is not changed while its cursor
            // runs.
            others.add(c.node());
         }
      }
      hide(others);
   }

   public void restore() {
      unhideAll();
   }
}
