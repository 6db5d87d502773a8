package app.layout.force;

/**
 * The columns and rows a node's region spans: the column and row of its cell.
 */
class OverlapRegion {
   private final CellAssignment cell;

   OverlapRegion(CellAssignment cell) {
      this.cell = cell;
   }

   ColumnState getLeft() {
      return cell.getColumn();
   }

   ColumnState getRight() {
      return cell.getColumn();
   }

   RowState getTop() {
      return cell.getRow();
   }

   RowState getBottom() {
      return cell.getRow();
   }
}
