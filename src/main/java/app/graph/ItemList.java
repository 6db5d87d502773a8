/*
 * An ArrayList of graph items that also hands out index-based cells and cursors, which read the
 * list itself and so see its later changes.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of graph items that is also walked by cells and cursors.
 */
public class ItemList extends ArrayList<Object> {
   public ItemList() {
   }

   public ItemList(Collection<?> items) {
      super(items);
   }

   public ListCell firstCell() {
      return isEmpty() ? null : new ListCell(this, 0);
   }

   public ListCell lastCell() {
      return isEmpty() ? null : new ListCell(this, size() - 1);
   }

   public ListCursor cursor() {
      return new Cursor();
   }

   /**
    * Starts at index 0 and stays ok while the index is below the current size, so an empty list
    * yields no items.
    */
   class Cursor implements ListCursor {
      private int index;

      public boolean ok() {
         return index < size();
      }

      public void next() {
         index++;
      }

      /**
       * Past the end this returns null instead of throwing.
       */
      public Object current() {
         return ok() ? get(index) : null;
      }

      public int size() {
         return ItemList.this.size();
      }
   }
}
