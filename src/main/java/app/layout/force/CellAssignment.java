package app.layout.force;

/**
 * The cell of a node during a layout: its column and row, and the constraints that keep it
 * between the nodes above and below (top, bottom) and left and right of it (left, right). Their
 * lines are the borders of the cell: where the nodes of its column and row reach.
 */
class CellAssignment {
   private final ColumnState column;
   private final RowState row;
   private final ConstrainedRange top;
   private final ConstrainedRange bottom;
   private final DoubleBoundConstraint left;
   private final DoubleBoundConstraint right;

   CellAssignment(NodeEditor node, ColumnState column, RowState row) {
      this.column = column;
      this.row = row;
      // Top and bottom are keyed by the row index, left and right by the column index.
      this.top = new ConstrainedRange(node, row.getIndex(), node, node, null);
      this.bottom = new ConstrainedRange(node, row.getIndex(), node, node, null);
      this.left = new DoubleBoundConstraint(node, column.getIndex(), node, node, null);
      this.right = new DoubleBoundConstraint(node, column.getIndex(), node, node, null);
      // The lines are lambdas, so they read the row and column at call time and follow later
      // moves. For example, row at 50 with leading extent 10 and trailing extent 15 gives top 40
      // and bottom 65.
      top.line = () -> row.getPosition() - row.getLeadingExtent();
      bottom.line = () -> row.getPosition() + row.getTrailingExtent();
      left.line = () -> column.getPosition() - column.getLeadingExtent();
      right.line = () -> column.getPosition() + column.getTrailingExtent();
   }

   ColumnState getColumn() {
      return column;
   }

   RowState getRow() {
      return row;
   }

   ConstrainedRange getTop() {
      return top;
   }

   ConstrainedRange getBottom() {
      return bottom;
   }

   DoubleBoundConstraint getLeft() {
      return left;
   }

   DoubleBoundConstraint getRight() {
      return right;
   }
}
