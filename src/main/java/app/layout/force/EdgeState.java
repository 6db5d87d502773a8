package app.layout.force;

import app.graph.Edge;

/**
 * The layout data of an edge: its preferred length, 0 while unset.
 */
public class EdgeState {
   private final Edge edge;
   /**
    * Nothing here rejects a negative length.
    */
   private double length;

   EdgeState(Edge edge) {
      this.edge = edge;
   }

   public Edge getEdge() {
      return edge;
   }

   public double getLength() {
      return length;
   }

   public void setLength(double length) {
      this.length = length;
   }
}
