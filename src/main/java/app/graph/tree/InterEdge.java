package app.graph.tree;

import app.graph.Node;

/**
 * The real ends of an edge that links nodes of different graphs of a hierarchy.
 */
class InterEdge {
   private final Node sourceNode;
   private final Node targetNode;

   /**
    * Both ends are fixed when the object is made and may lie in different graphs.
    */
   InterEdge(Node sourceNode, Node targetNode) {
      this.sourceNode = sourceNode;
      this.targetNode = targetNode;
   }

   Node getSourceNode() {
      return sourceNode;
   }

   Node getTargetNode() {
      return targetNode;
   }
}
