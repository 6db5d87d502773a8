/*
 * Holds one level of a nested graph hierarchy: a graph paired with a node. next() moves to the
 * step of the graph that holds that node, so repeated calls climb outward. collectPath uses the
 * owner's parent and anchor lookups to list the anchor nodes between a node and this graph.
 * removeEdgesTo follows the next() chain to delete the edges whose inter-edge ends at a given
 * node.
 */
package app.graph.tree;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;

class PathStep {

   Graph graph;
   Node node;

   private final GraphHierarchy owner;

   PathStep(GraphHierarchy owner,Graph graph, Node node) {
      this.owner = owner;
      this.graph = graph;
      this.node = node;
   }

   /**
    * A null node gives null, which ends the chain in next().
    */
   Graph holderGraph() {
      if( this.node != null ) {
         return node.getGraph();
      }
      return null;
   }

   PathStep next() {
      Graph holder = holderGraph();
      return holder != null ? GraphHierarchy.pathStepFor(owner,holder) : null;
   }

   Graph getGraph() {
      return this.graph;
   }
   Node getNode() {
      return this.node;
   }
   /**
    * Example: a target two levels below this graph yields [target, anchor of its graph, anchor of
    * that graph's parent].
    */
   NodeList collectPath(Node targetNode) {
      NodeList nodes = null;
      if( targetNode.getGraph() == this.graph ) {
         nodes = new NodeList();
         nodes.addNode(targetNode);
      } else {
         Graph currentGraph = targetNode.getGraph();
         nodes = new NodeList();
         nodes.addNode(targetNode);
         // climb through the anchor nodes of the enclosing graphs
         while( currentGraph != this.graph ) {
            // Reaching the root stops the climb but keeps the partial list; only a null parent
            // graph makes the result null.
            if( currentGraph == owner.getRootGraph() ) {
               break;
            }
            nodes.addNode(owner.getAnchorNode(currentGraph));
            currentGraph = owner.getParentGraph(currentGraph);
         }
         if( currentGraph == null ) {
            nodes = null;
         }
      }
      return( nodes );
   }

   void removeEdgesTo(Node v) {
      // A folder's inner graph is emptied and it becomes a normal node, then the call repeats and
      // takes the other branch.
      if( owner.isFolderNode(v) ) {
         owner.getInnerGraph(v).clear();
         owner.convertToNormalNode(v);
         removeEdgesTo(v);
      } else {
         // drop the edges of each enclosing graph whose ends include v
         Node branchNode = getNode();
         PathStep nextStep = this.next();
         // The loop stops when next() yields null, before handling the node of that last step.
         while( nextStep != null ) {
            Graph branchGraph = branchNode.getGraph();
            EdgeCursor edges = branchNode.edges();
            while( edges.ok() ) {
               Edge edge = edges.current();
               InterEdge interEdge = GraphHierarchy.interEdgeFor(owner,edge);
               // Edges without an inter-edge are never removed here.
               if( interEdge != null ) {
                  if( interEdge.getSourceNode() == v || interEdge.getTargetNode() == v ) {
                     branchGraph.removeEdge(edge);
                  }
               }
               edges.next();
            }
            branchNode = nextStep.getNode();
            nextStep = nextStep.next();
         }
      }
   }
}
