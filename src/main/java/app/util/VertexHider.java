package app.util;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes nodes out of a graph for a while, with their edges, and puts them back.
 */
public class VertexHider {
   private final Graph graph;
   private final List<Node> hiddenNodes = new ArrayList<>();
   private final List<Edge> hiddenEdges = new ArrayList<>();

   public VertexHider(Graph graph) {
      this.graph = graph;
   }

   public void hide(NodeList nodes) {
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         Node node = c.node();
         // Nodes of another graph are skipped and are not remembered.
         if (node.getGraph() != graph) {
            continue;
         }
         // Edges are taken before the node goes, since removing it takes its edges out too. An
         // edge between two hidden nodes is kept only once.
         for (EdgeCursor e = node.edges(); e.ok(); e.next()) {
            if (!hiddenEdges.contains(e.edge())) {
               hiddenEdges.add(e.edge());
            }
         }
         graph.removeNode(node);
         // Kept in hiding order for unhideAll.
         hiddenNodes.add(node);
      }
   }

   /**
    * Puts back all hidden nodes, then all hidden edges, each in the order they were hidden.
    */
   public void unhideAll() {
      // Nodes go back before edges, since an edge needs both end nodes in the graph.
      for (Node node : hiddenNodes) {
         graph.reInsertNode(node);
      }
      for (Edge edge : hiddenEdges) {
         graph.reInsertEdge(edge);
      }
      // Cleared afterwards, so a second call never puts anything back twice.
      hiddenNodes.clear();
      hiddenEdges.clear();
   }
}
