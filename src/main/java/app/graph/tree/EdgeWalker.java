/*
 * Walks the hierarchy's tree graph in post order, one node for each advance call. findOutEdge
 * follows first out edges down to a leaf or a folder node. Each step reports the graph node mapped
 * to the target of the current edge, then moves on to the next sibling edge. When the siblings run
 * out, the walk climbs to the edge entering their common source, so a parent is reported after its
 * children.
 */
package app.graph.tree;

import app.graph.Edge;
import app.graph.Node;

/** 
 * arbre d'aretes
 */
final class EdgeWalker extends Walker {

   private final GraphHierarchy hierarchy;

   EdgeWalker(GraphHierarchy hierarchy,Node n) {
      super(hierarchy, n);
      this.hierarchy = hierarchy;
      this.currentEdge = findOutEdge(n);
   }

   Edge findOutEdge(Node node) {
      Edge edge = null;
      if( node.outDegree() > 0 ) { // descend along first out edges to a leaf or a folder node
         edge = node.firstOutEdge();
         Node target =  edge.target();
         // graphNodeMap maps a tree node back to its graph node; a folder there stops the descent,
         // so folder contents are never entered.
         Node targetGraphNode = (Node)GraphHierarchy.graphNodeMap(hierarchy).get( target );
         while( target.outDegree() > 0 ) {
            if( targetGraphNode != null && hierarchy.isFolderNode( targetGraphNode ) ) {
               break;
            }
            edge = target.firstOutEdge();
            target = edge.target();
            targetGraphNode = (Node)GraphHierarchy.graphNodeMap(hierarchy).get( target );
         }
      }
      return( edge );
   }

   Edge nextSibling(Edge edge) {
      return( edge.nextOutEdge() );
   }


   void advance() {
      if ( currentEdge == null ) {
         // Hitting stopEdge while climbing ends the walk.
         if ( nextEdge == stopEdge ) {
            node = null;
            hasNode = false;
            return;
         } else {
            currentEdge = nextEdge;
            Node target =  currentEdge.target();
            node = (Node)(GraphHierarchy.graphNodeMap(hierarchy).get(target));
            hasNode = true;
            // The in-edge of the source leads up to the parent, which is reported once this
            // sibling run is done.
            nextEdge =  (currentEdge.source()).firstInEdge();
            currentEdge = nextSibling(currentEdge);
            return;
         }
      }
      Node target =  currentEdge.target();
      // A non-folder target with children is not reported yet; the walk first descends to its
      // deepest first leaf.
      if( target.outDegree() > 0 && !hierarchy.isFolderNode( (Node)GraphHierarchy.graphNodeMap(hierarchy).get(target) ) ) {
         currentEdge = findOutEdge( target );
      }
      Node reached =  (currentEdge.target());
      node = (Node)(GraphHierarchy.graphNodeMap(hierarchy).get(reached));
      hasNode = true;
      nextEdge =  (currentEdge.source()).firstInEdge();
      currentEdge = nextSibling(currentEdge);
   }
}
