package app.layout.force;

import app.graph.Edge;

/**
 * Takes a removed edge out of the graph being laid out.
 */
class EdgeRemovalUpdate implements Runnable {
   private final GraphEventListener listener;
   private final Edge edge;

   EdgeRemovalUpdate(GraphEventListener listener, Edge edge) {
      this.listener = listener;
      this.edge = edge;
   }

   public void run() {
      // The edge leaves the listener's graph itself, not only the layout data.
      GraphEventListener.graphOf(listener).removeEdge(edge);
   }
}
