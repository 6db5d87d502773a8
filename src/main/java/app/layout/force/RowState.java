package app.layout.force;

/**
 * A grid row during a layout; it keeps the same data as a column, across.
 */
class RowState extends ColumnState {
   /**
    * Its position is the row's center along y, as a column's is along x.
    */
   RowState(int index, double position) {
      super(index, position);
   }
}
