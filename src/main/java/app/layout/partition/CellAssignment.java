package app.layout.partition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The cells of a {@link PartitionGrid} a node may be placed in: one, or several. Its column and
 * row are those of its first cell.
 */
public class CellAssignment {
   private final List<GridCell> cells;

   public CellAssignment(ColumnDescriptor column, RowDescriptor row) {
      // A single-cell assignment.
      this(Collections.singletonList(new GridCell(column, row)));
   }

   public CellAssignment(Collection<GridCell> cells) {
      // The list is copied, so later changes to the argument do not reach it. An empty one makes
      // getColumn and getRow throw.
      this.cells = new ArrayList<>(cells);
   }

   public ColumnDescriptor getColumn() {
      return cells.get(0).getColumn();
   }

   public RowDescriptor getRow() {
      return cells.get(0).getRow();
   }

   public boolean isMultiCell() {
      return cells.size() > 1;
   }

   public Collection<GridCell> getCells() {
      // A read-only view; callers cannot change the cells.
      return Collections.unmodifiableList(cells);
   }
}
