package app.graph.tree;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;

/**
 * One step of a path: a graph paired with a node in it; next() moves to the step for the graph
 * that holds that node.
 */
class PathStep {

   Graph edge;
   Node node;

   private final GraphHierarchy owner;

   PathStep(GraphHierarchy owner,Graph edge, Node node) {
      this.owner = owner;
      this.edge = edge;
      this.node = node;
   }

   Graph firstEdge() {
      if( this.node != null ) {
         return node.getGraph();
      }
      return null;
   }

   /**
    * Returns null when this step has no node, which ends any walk over next().
    */
   PathStep next() {
      Graph nextEdge = firstEdge();
      return nextEdge != null ? GraphHierarchy.pathStepFor(owner,nextEdge) : null;
   }

   Graph getEdge() {
      return this.edge;
   }
   Node getNode() {
      return this.node;
   }
   /**
    * Lists the target first, then the anchor node of each graph it climbs through until it reaches
    * this step's graph. Hitting the root graph stops the climb and still returns the partial list.
    * The result is null only when a parent graph comes back null.
    */
   NodeList collectPath(Node targetNode) {
      boolean flag = GraphHierarchy.debug;
      NodeList nodes = null;
      if( targetNode.getGraph() == this.edge ) {
         nodes = new NodeList();
         nodes.addNode(targetNode);
      } else {
         Graph currentEdge = targetNode.getGraph();
         nodes = new NodeList();
         nodes.addNode(targetNode);
         // climb through the anchor nodes of the enclosing graphs
         while( currentEdge != this.edge ) {
            if( currentEdge == owner.getRootGraph() ) {
               break;
            }
            nodes.addNode(owner.getAnchorNode(currentEdge));
            currentEdge = owner.getParentGraph(currentEdge);
         }
         if( currentEdge == null ) {
            nodes = null;
         }
      }
      return( nodes );
   }

   /**
    * A folder node is emptied and turned into a normal node first. The recursive call relies on v
    * no longer being a folder node after that.
    */
   void removeEdgesTo(Node v) {
      boolean flag = GraphHierarchy.debug;
      if( owner.isFolderNode(v) ) {
         owner.getInnerGraph(v).clear();
         owner.convertToNormalNode(v);
         removeEdgesTo(v);
      } else {
         // drop the edges of each enclosing graph whose ends include v
         Node branchNode1 = getNode();
         // Scans this step's node and each following node except the last step's node. When next()
         // is null at the start, nothing is scanned.
         PathStep branchPath1 = this.next();
         while( branchPath1 != null ) {
            Node branchNode2 = branchNode1;
            Graph branchEdge2 = branchNode2.getGraph();
            EdgeCursor inEdges = branchNode2.edges();
            while( inEdges.ok() ) {
               Edge inEdge = (Edge)inEdges.current();
               InterEdge l = GraphHierarchy.interEdgeFor(owner,inEdge);
               if( l != null ) {
                  if( l.getSourceNode() == v || l.getTargetNode() == v ) {
                     branchEdge2.removeEdge(inEdge);
                  }
               }
               inEdges.next();
            }
            branchNode1 = branchPath1.getNode();
            branchPath1 = branchPath1.next();
         }
      }
   }
}
