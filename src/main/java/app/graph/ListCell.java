package app.graph;

import java.util.List;

/**
 * A position in an {@link ItemList}; its neighbours are read from the list when asked for.
 */
public final class ListCell {
   private final List<Object> list;
   private final int index;

   ListCell(List<Object> list, int index) {
      this.list = list;
      this.index = index;
   }

   public Object getInfo() {
      // The list is read at call time, so later changes show through; if the list shrank past this
      // index, the call throws.
      return list.get(index);
   }

   public ListCell succ() {
      return index + 1 < list.size() ? new ListCell(list, index + 1) : null;
   }

   public ListCell pred() {
      return index > 0 ? new ListCell(list, index - 1) : null;
   }
}
