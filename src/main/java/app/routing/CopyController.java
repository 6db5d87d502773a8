package app.routing;

import D.util.CopyFactory;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies graphs through an insertion filter and remembers the copies it made, so that edges copied
 * later can end at nodes copied before.
 */
public class CopyController {
   private final GraphCopier copier;
   /**
    * Copies gathered over all calls; copying a node again replaces its earlier entry.
    */
   private final Map<Object, Object> copies = new HashMap<>();

   public CopyController(CopyFactory factory, InsertionFilter filter) {
      this.copier = new GraphCopier(this, factory, filter);
   }

   /**
    * Copies the accepted nodes and edges of the source into the target; the copies are added to
    * the lists, which may be null.
    */
   public void copy(Graph source, Graph target, NodeList copiedNodes, EdgeList copiedEdges) {
      // Nodes and edges are filtered first, then copied together, so edges can end at the nodes
      // copied in this call.
      copier.copyGraph(source, copier.filterNodes(source), copier.filterEdges(source), target, copiedNodes, copiedEdges);
      copies.putAll(copier.getNodeMap());
   }

   public void copyNodes(Graph source, Graph target, NodeList copiedNodes) {
      copier.copyNodes(source, copier.filterNodes(source), target, copiedNodes);
      copies.putAll(copier.getNodeMap());
   }

   public void copyEdges(Graph source, Graph target, EdgeList copiedEdges) {
      // Copied edges are not remembered; only nodes go into the map.
      copier.copyEdges(source, copier.filterEdges(source), target, copiedEdges);
   }

   /**
    * The copy in the target of a node copied before, or null.
    */
   static Node findTargetNode(CopyController owner, Graph source, Node node, Graph target) {
      Node copy = (Node) owner.copies.get(node);
      // A copy made into another graph does not count, so each target gets its own nodes.
      return copy != null && copy.getGraph() == target ? copy : null;
   }
}
