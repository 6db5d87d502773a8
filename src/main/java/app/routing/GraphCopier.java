/*
 * Copies nodes and edges from one graph into another through a CopyFactory, skipping elements that
 * an optional InsertionFilter rejects. The three package-level copy methods all funnel into
 * copyInto. It runs preCopy, copies nodes while recording old-to-new pairs in the base class's
 * node map, and copies edges between resolved end points. It then finishes with postCopy, which
 * receives both maps. filterNodes and filterEdges let the base class work on the accepted elements
 * only.
 */
package app.routing;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import D.util.CopierBase;
import D.util.CopyFactory;
import java.util.Map;

final class GraphCopier extends CopierBase {
   private final CopyController owner;
   private final InsertionFilter filter;

   GraphCopier(CopyController controller, CopyFactory factory, InsertionFilter insertionFilter) {
      super(factory);
      this.owner = controller;
      this.filter = insertionFilter;
   }

   /**
    * Builds a new NodeList of the accepted nodes, where a null filter accepts every node; if
    * NodeRealizer.flag is set, the graph's own cursor is returned unfiltered.
    */
   protected NodeCursor filterNodes(Graph graph) {
      boolean flag = NodeRealizer.flag;
      NodeList nodeList = new NodeList();
      NodeCursor graphNodes = graph.nodes();

      while(graphNodes.ok()) {
         if (flag) {
            return graphNodes;
         }

         Node node = graphNodes.node();
         if (filter == null || filter.acceptInsertion(node)) {
            nodeList.add(node);
         }

         graphNodes.next();
         if (flag) {
            break;
         }
      }

      return nodeList.nodes();
   }

   protected EdgeCursor filterEdges(Graph graph) {
      boolean flag = NodeRealizer.flag;
      EdgeList edgeList = new EdgeList();
      EdgeCursor edges = graph.edges();

      while(edges.ok()) {
         if (flag) {
            return edges;
         }

         Edge edge = edges.edge();
         if (filter == null || filter.acceptInsertion(edge)) {
            edgeList.add(edge);
         }

         edges.next();
         if (flag) {
            break;
         }
      }

      return edgeList.edges();
   }

   void copyNodes(Graph sourceGraph, NodeCursor nodes, Graph targetGraph, NodeList copiedNodes) {
      // With no edge cursor, only nodes are copied, though the edge map still reaches postCopy.
      copyInto(this.getCopyFactory(), sourceGraph, nodes, null, targetGraph, copiedNodes, null);
   }

   void copyEdges(Graph sourceGraph, EdgeCursor edges, Graph targetGraph, EdgeList copiedEdges) {
      // No nodes are copied here, so an end point comes from the node map only if it already holds
      // it; otherwise CopyController.findTargetNode resolves it.
      copyInto(this.getCopyFactory(), sourceGraph, null, edges, targetGraph, null, copiedEdges);
   }

   void copyGraph(Graph sourceGraph, NodeCursor nodes, EdgeCursor edges, Graph targetGraph, NodeList copiedNodes, EdgeList copiedEdges) {
      copyInto(this.getCopyFactory(), sourceGraph, nodes, edges, targetGraph, copiedNodes, copiedEdges);
   }

   private void copyInto(CopyFactory factory, Graph sourceGraph, NodeCursor nodes, EdgeCursor edges, Graph targetGraph, NodeList copiedNodes, EdgeList copiedEdges) {
      boolean flag = NodeRealizer.flag;
      // preCopy must run first, because the node and edge maps read next come from the base class
      // and are filled by this method.
      this.preCopy(factory, sourceGraph, targetGraph);
      Map nodeMap = this.getNodeMap();
      if (nodes != null) {
         nodeLoop: {
            for(; nodes.ok(); nodes.next()) {
               if (flag) {
                  break nodeLoop;
               }

               Node node = nodes.node();
               // The filter is applied again here, so cursors that did not come from filterNodes
               // are filtered too.
               if (filter == null || filter.acceptInsertion(node)) {
                  Node copiedNode = this.copyNode(factory, targetGraph, node);
                  // A null copy from the factory is skipped: it is neither mapped nor listed, and
                  // edges touching the original then depend on the owner's lookup.
                  if (copiedNode != null) {
                     nodeMap.put(node, copiedNode);
                     if (copiedNodes != null) {
                        copiedNodes.add(copiedNode);
                     }
                  }
               }

               if (flag) {
                  break;
               }
            }
         }
      }

      Map edgeMap = this.getEdgeMap();
      if (edges != null) {
         edgeLoop: {
            for(; edges.ok(); edges.next()) {
               if (flag) {
                  break edgeLoop;
               }

               Edge edge = edges.edge();
               if (filter == null || filter.acceptInsertion(edge)) {
                  Node u = edge.source();
                  Node v = edge.target();
                  // end points are taken from the nodes copied so far, else resolved by the owner
                  Node newSource = this.resolveNode(sourceGraph, u, targetGraph, nodeMap);
                  Node newTarget = this.resolveNode(sourceGraph, v, targetGraph, nodeMap);
                  // An edge is copied only when both ends resolve. For example, for a→b with a
                  // copied and no target found for b, the edge is dropped and left out of edgeMap.
                  if (newSource != null && newTarget != null) {
                     Edge copiedEdge = this.copyEdge(factory, targetGraph, newSource, newTarget, edge);
                     if (copiedEdge != null) {
                        edgeMap.put(edge, copiedEdge);
                        if (copiedEdges != null) {
                           copiedEdges.add(copiedEdge);
                        }
                     }
                  }
               }

               if (flag) {
                  break;
               }
            }
         }
      }

      this.postCopy(factory, sourceGraph, targetGraph, nodeMap, edgeMap);
   }

   private Node resolveNode(Graph srcGraph, Node node, Graph tgtGraph, Map nodeMap) {
      Node copied = (Node)nodeMap.get(node);
      return copied != null ? copied : CopyController.findTargetNode(this.owner, srcGraph, node, tgtGraph);
   }
}
