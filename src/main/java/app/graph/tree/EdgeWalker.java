package app.graph.tree;

import app.graph.Edge;
import app.graph.Node;

/** 
 * arbre d'aretes
 */
final class EdgeWalker extends Walker {

   private final GraphHierarchy q;

   EdgeWalker(GraphHierarchy q,Node n) {
      super(q, n);
      this.q = q;
      this.currentEdge = findOutEdge(n);
   }

   /**
    * Follows first out edges down to a node with no out edges or one that maps to a folder node,
    * and returns the last edge taken. Returns null when node has no out edges.
    */
   Edge findOutEdge(Node node) {
      boolean flag = GraphHierarchy.debug;
      Node group = (Node)GraphHierarchy.graphNodeMap(q).get( node );
      Edge inEdge = null;
      if( node.outDegree() > 0 ) { // descend along first out edges to a leaf or a folder node
         inEdge = node.firstOutEdge();
         Node outNode =  inEdge.target();
         Node outGroup = (Node)GraphHierarchy.graphNodeMap(q).get( outNode );
         while( outNode.outDegree() > 0 ) {
            if( outGroup != null && q.isFolderNode( outGroup ) ) {
               break;
            }
            inEdge = outNode.firstOutEdge();
            outNode = inEdge.target();
            outGroup = (Node)GraphHierarchy.graphNodeMap(q).get( outNode );
         }
      }
      return( inEdge );
   }

   /**
    * Moves to the next out edge of the same source, so repeated calls walk siblings.
    */
   Edge otherEnd(Edge edge) {
      return( edge.nextOutEdge() );
   }


   /**
    * When no edge is pending, the walk either ends at stopEdge or resumes from nextEdge. Each step
    * records the mapped node and the source's first in edge for climbing back, then moves to the
    * sibling edge.
    */
   void advance() {
      boolean flag = GraphHierarchy.debug;
      if ( currentEdge == null ) {
         if ( nextEdge == stopEdge ) {
            node = null;
            hasNode = false;
            return;
         } else {
            currentEdge = nextEdge;
            Node inNode =  currentEdge.target();
            node = (Node)(GraphHierarchy.graphNodeMap(q).get(inNode));
            hasNode = true;
            nextEdge =  (currentEdge.source()).firstInEdge();
            currentEdge = otherEnd(currentEdge);
            return;
         }
      }
      Node pNode =  currentEdge.target();
      // Folder nodes are not descended into, so their contents are skipped.
      if( pNode.outDegree() > 0 && !q.isFolderNode( (Node)GraphHierarchy.graphNodeMap(q).get(pNode) ) ) {
         currentEdge = findOutEdge( pNode );
      }
      Node listNode =  (currentEdge.target());
      node = (Node)(GraphHierarchy.graphNodeMap(q).get(listNode));
      hasNode = true;
      nextEdge =  (currentEdge.source()).firstInEdge();
      currentEdge = otherEnd(currentEdge);
   }
}
