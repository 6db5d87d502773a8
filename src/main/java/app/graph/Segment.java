package app.graph;

/**
 * A step along a path: an edge and the node it leads to.
 */
public class Segment {
   private final Edge edge;
   private final Node node;

   /**
    * Neither value is checked, so node need not be an end of edge.
    */
   public Segment(Edge edge, Node node) {
      this.edge = edge;
      this.node = node;
   }

   public Edge getEdge() {
      return edge;
   }

   public Node getNode() {
      return node;
   }
}
