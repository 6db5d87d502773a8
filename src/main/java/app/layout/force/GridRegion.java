package app.layout.force;

import app.layout.partition.ColumnDescriptor;
import app.layout.partition.GridCell;
import app.layout.partition.RowDescriptor;

import java.util.Objects;

/**
 * The cell of the partition grid where a column and a row meet; regions of the same column and
 * row are equal.
 */
class GridRegion {
   private final ColumnDescriptor column;
   private final RowDescriptor row;

   GridRegion(ColumnDescriptor column, RowDescriptor row) {
      this.column = column;
      this.row = row;
   }

   GridRegion(GridCell cell) {
      this(cell.getColumn(), cell.getRow());
   }

   ColumnDescriptor getColumn() {
      return column;
   }

   RowDescriptor getRow() {
      return row;
   }

   public boolean equals(Object other) {
      // Column and row are compared by identity, so equal but distinct descriptors make different
      // regions. hashCode stays consistent, since the same objects always hash alike.
      return other instanceof GridRegion && ((GridRegion) other).column == column && ((GridRegion) other).row == row;
   }

   public int hashCode() {
      return Objects.hash(column, row);
   }
}
