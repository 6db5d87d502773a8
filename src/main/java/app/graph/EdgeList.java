/*
 * An item list holding edges, walked by cursors that cast each item to Edge.
 */
package app.graph;

import java.util.Collection;

public class EdgeList extends ItemList {
   public EdgeList() {
   }

   public EdgeList(Collection<?> edges) {
      super(edges);
   }

   /**
    * Each call gives a new cursor at the first edge that reads the live list.
    */
   public EdgeCursor edges() {
      return new EdgeListCursor();
   }

   class EdgeListCursor extends Cursor implements EdgeCursor {
      public Edge edge() {
         return current();
      }

      public Edge current() {
         return (Edge) super.current();
      }
   }
}
