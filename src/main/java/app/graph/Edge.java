package app.graph;

/**
 * A directed edge of a {@link Graph}.
 */
public class Edge {
   Graph graph;
   final Node source;
   final Node target;

   protected Edge(Graph graph, Node source, Node target) {
      this.graph = graph;
      this.source = source;
      this.target = target;
   }

   /**
    * The graph that holds this edge, or null once the edge has been removed.
    */
   public Graph getGraph() {
      return graph;
   }

   public Node source() {
      return source;
   }

   public Node target() {
      return target;
   }

   public Node getSource() {
      return source;
   }

   public Node getTarget() {
      return target;
   }

   public Node opposite(Node node) {
      // Any node other than the source yields the source, even a node not on this edge; a self
      // loop yields its one node.
      return node == source ? target : source;
   }

   /**
    * The next out edge of the source node, or null for its last one.
    */
   public Edge nextOutEdge() {
      // This is a linear search; a removed edge is not found, so the result is null.
      int i = source.outEdges.indexOf(this);
      return i >= 0 && i + 1 < source.outEdges.size() ? source.outEdges.get(i + 1) : null;
   }
}
