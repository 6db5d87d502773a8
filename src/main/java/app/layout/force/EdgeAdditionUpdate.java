package app.layout.force;

import app.graph.Edge;

/**
 * Takes a new edge into the layout: the neighbours of both its ends get stiffer.
 */
class EdgeAdditionUpdate implements Runnable {
   private final GraphEventListener listener;
   private final Edge edge;

   EdgeAdditionUpdate(GraphEventListener listener, Edge edge) {
      this.listener = listener;
      this.edge = edge;
   }

   public void run() {
      // Source first, then target; a self-loop adjusts the same node twice.
      listener.adjustNeighbors(edge.source());
      listener.adjustNeighbors(edge.target());
   }
}
