package app.graph.tree;

import app.graph.Edge;
import app.graph.Node;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the tree of a hierarchy below a start node and hands out the graph nodes it reaches; the
 * walk ends when it climbs back to the start. A subclass moves it on in advance.
 */
abstract class Walker implements Iterator<Object> {
   Edge currentEdge;
   Edge nextEdge;
   final Edge stopEdge;
   Node node;
   boolean hasNode;

   Walker(GraphHierarchy hierarchy, Node start) {
      // The walk ends when it comes back along the start's first in edge. A start without in edges
      // gives a null stop edge.
      this.stopEdge = start.firstInEdge();
      this.nextEdge = stopEdge;
   }

   abstract void advance();

   public boolean hasNext() {
      return hasNode;
   }

   public Object next() {
      if (!hasNode) {
         throw new NoSuchElementException();
      }
      // The current node is returned after advance runs, so advance must set node and hasNode for
      // the following call.
      Object result = node;
      advance();
      return result;
   }
}
