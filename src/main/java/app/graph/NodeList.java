/*
 * An item list of nodes, filled from a collection, a cursor or one node, with typed access and a
 * cursor that casts each item to Node.
 */
package app.graph;

import java.util.Collection;

public class NodeList extends ItemList {
   public NodeList() {
   }

   public NodeList(Collection<?> nodes) {
      super(nodes);
   }

   /**
    * Drains the cursor, leaving it past its last node.
    */
   public NodeList(NodeCursor cursor) {
      for (; cursor.ok(); cursor.next()) {
         add(cursor.node());
      }
   }

   public NodeList(Node node) {
      add(node);
   }

   public NodeCursor nodes() {
      return new NodeListCursor();
   }

   public Node firstNode() {
      return isEmpty() ? null : (Node) get(0);
   }

   /**
    * Removes and returns the first node; on an empty list remove(0) throws
    * IndexOutOfBoundsException.
    */
   public Node popNode() {
      return (Node) remove(0);
   }

   public void addNode(Node node) {
      add(node);
   }

   public void append(Node node) {
      add(node);
   }

   public Node[] toNodeArray() {
      return toArray(new Node[size()]);
   }

   class NodeListCursor extends Cursor implements NodeCursor {
      public Node node() {
         return current();
      }

      public Node current() {
         return (Node) super.current();
      }
   }
}
