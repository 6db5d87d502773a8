package app.layout.partition;

/**
 * The cell of a {@link PartitionGrid} where a column and a row meet.
 */
public class GridCell {
   private final ColumnDescriptor column;
   private final RowDescriptor row;

   /**
    * Cells compare by identity; two cells of the same column and row are not equal.
    */
   public GridCell(ColumnDescriptor column, RowDescriptor row) {
      this.column = column;
      this.row = row;
   }

   public ColumnDescriptor getColumn() {
      return column;
   }

   public RowDescriptor getRow() {
      return row;
   }
}
