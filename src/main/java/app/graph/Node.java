package app.graph;

import java.util.ArrayList;

/**
 * A node of a {@link Graph}. Its cursors walk a copy of the edges or nodes taken when they are
 * created, so removing the current item while walking is safe.
 */
public class Node {
   Graph graph;
   int index;
   /**
    * Kept in creation order until sortOutEdges reorders it.
    */
   final ArrayList<Edge> outEdges = new ArrayList<>();
   final ArrayList<Edge> inEdges = new ArrayList<>();

   protected Node(Graph graph) {
      this.graph = graph;
   }

   /**
    * The graph that holds this node, or null once the node has been removed.
    */
   public Graph getGraph() {
      return graph;
   }

   /**
    * The position of this node in the node order of its graph, from 0 to nodeCount() - 1.
    */
   public int getIndex() {
      return index;
   }

   public int outDegree() {
      return outEdges.size();
   }

   public int inDegree() {
      return inEdges.size();
   }

   public Edge firstOutEdge() {
      return outEdges.isEmpty() ? null : outEdges.get(0);
   }

   public Edge firstInEdge() {
      return inEdges.isEmpty() ? null : inEdges.get(0);
   }

   public Edge lastInEdge() {
      return inEdges.isEmpty() ? null : inEdges.get(inEdges.size() - 1);
   }

   public EdgeCursor outEdges() {
      // The cursor walks a copy of the list, so it ignores later changes.
      return new EdgeList(outEdges).edges();
   }

   public EdgeCursor inEdges() {
      return new EdgeList(inEdges).edges();
   }

   /**
    * Out edges first, then in edges; a self loop appears twice.
    */
   public EdgeCursor edges() {
      EdgeList all = new EdgeList(outEdges);
      all.addAll(inEdges);
      return all.edges();
   }

   public NodeCursor successors() {
      NodeList nodes = new NodeList();
      for (Edge e : outEdges) {
         // There is one entry per edge, so parallel edges repeat a successor and a self loop lists
         // the node itself.
         nodes.add(e.target);
      }
      return nodes.nodes();
   }

   public NodeCursor predecessors() {
      NodeList nodes = new NodeList();
      for (Edge e : inEdges) {
         nodes.add(e.source);
      }
      return nodes.nodes();
   }

   /**
    * The opposite ends of all edges of this node, successors first.
    */
   public NodeCursor neighbors() {
      // A node linked in both directions appears twice.
      NodeList nodes = new NodeList(successors());
      nodes.addAll(new NodeList(predecessors()));
      return nodes.nodes();
   }
}
