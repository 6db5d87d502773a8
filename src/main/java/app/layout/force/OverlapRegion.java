package app.layout.force;

/**
 * The grid lines around a node's region: its cell spans from the line of its column to the line
 * of the next column, and from the line of its row to the line of the next row.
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
      // A new object built from the next index, not one of the grid's own columns; for the last
      // column the index lies past the grid.
      return new ColumnState(cell.getColumn().getIndex() + 1, 0);
   }

   RowState getTop() {
      return cell.getRow();
   }

   RowState getBottom() {
      return new RowState(cell.getRow().getIndex() + 1, 0);
   }
}
