/*
 * Turns the partition grid attached to a graph into column and row lines for a running layout,
 * sharing everything through one PartitionGridState. beforeLayout must run first: it stores copies
 * of the grid's column and row descriptors, and relax returns at once while the stored column
 * boxes are null or empty. Each relax call rebuilds the lines from those boxes, places the nodes
 * from the NodeContext on them, pushes the lines apart and writes the lines, the node-to-cell map
 * and the layout bounds back into the state. afterLayout then replaces the map with an empty one.
 */
package app.layout.force;

import app.graph.DataProvider;
import app.graph.NodeCursor;
import app.layout.grid.ColumnInfo;
import app.layout.grid.GridInfo;
import app.layout.grid.RowInfo;
import app.layout.partition.PartitionGrid;
import graph.routing.GraphLayout;

import java.util.HashMap;

/**
 * Sets up the grid of a {@link PartitionGridState} from the partition grid of the graph. Before the
 * layout it takes the columns and rows; as a stage it puts every node into a cell, the cell of its
 * assignment or else the one its center lies in, spaces the columns and rows so that their nodes
 * fit, and sets up the constraints between the nodes of neighbouring cells. Only assigned nodes
 * get column and row constraints.
 */
class SpacingRelaxer implements Relaxer, GraphObserver {
   /**
    * Gap kept between neighbouring lines in space and after the last line in the layout bounds; it
    * is also handed to the state as its padding.
    */
   private static final double PADDING = 10;

   private final PartitionGridState context;

   SpacingRelaxer(PartitionGridState context) {
      this.context = context;
   }

   public void beforeLayout(GraphLayout graph) {
      PartitionGrid grid = PartitionGrid.getPartitionGrid(graph);
      // Bounds stay null until relax completes a pass over a non-empty grid.
      PartitionGridState.setLayoutBounds(context, null);
      if (grid == null) {
         PartitionGridState.setColumnBoxes(context, null);
         PartitionGridState.setRowBoxes(context, null);
         return;
      }
      ColumnInfo[] columns = new ColumnInfo[grid.getColumns().size()];
      for (int i = 0; i < columns.length; i++) {
         columns[i] = grid.getColumn(i);
      }
      RowInfo[] rows = new RowInfo[grid.getRows().size()];
      for (int i = 0; i < rows.length; i++) {
         rows[i] = grid.getRow(i);
      }
      PartitionGridState.setColumnBoxes(context, columns);
      PartitionGridState.setRowBoxes(context, rows);
      PartitionGridState.setPadding(context, PADDING);
   }

   public void afterLayout(GraphLayout graph) {
      // Once the layout is over, no node keeps the cell of the finished run.
      PartitionGridState.setNodeToCell(context, new HashMap());
   }

   public void relax(LayoutRunContext run, NodeContext model) {
      ColumnInfo[] columnBoxes = PartitionGridState.getColumnBoxes(context);
      RowInfo[] rowBoxes = PartitionGridState.getRowBoxes(context);
      // Every later step indexes the arrays, so at least one column and one row are needed.
      if (columnBoxes == null || columnBoxes.length == 0 || rowBoxes.length == 0) {
         return;
      }
      ColumnState[] columns = new ColumnState[columnBoxes.length];
      RowState[] rows = new RowState[rowBoxes.length];
      double x = 0;
      for (int i = 0; i < columns.length; i++) {
         // Lines start centered in back-to-back extents: extents 100 and 60 give positions 50 and
         // 130.
         columns[i] = new ColumnState(i, x + PartitionGridState.columnExtentOf(context, i) / 2);
         x += PartitionGridState.columnExtentOf(context, i);
      }
      double y = 0;
      for (int i = 0; i < rows.length; i++) {
         rows[i] = new RowState(i, y + PartitionGridState.rowExtentOf(context, i) / 2);
         y += PartitionGridState.rowExtentOf(context, i);
      }
      DataProvider assignments = model.getGraph().getDataProvider(PartitionGrid.PARTITION_CELL_KEY);
      HashMap cells = new HashMap();
      for (NodeCursor c = model.getGraph().nodes(); c.ok(); c.next()) {
         NodeEditor node = model.getEditor(c.node());
         Object assigned = assignments == null ? null : assignments.get(c.node());
         // An unassigned node falls onto the line nearest its center; an assignment replaces that
         // with its own column and row index, which must lie inside the arrays.
         ColumnState column = columns[nearest(columns, node.getX())];
         RowState row = rows[nearest(rows, node.getY())];
         // The name is qualified because the unqualified CellAssignment used below for the cells
         // is this package's own type.
         if (assigned instanceof app.layout.partition.CellAssignment) {
            column = columns[((app.layout.partition.CellAssignment) assigned).getColumn().getIndex()];
            row = rows[((app.layout.partition.CellAssignment) assigned).getRow().getIndex()];
         }
         // Constraints are switched on for any non-null value under the key, even one that is not
         // a CellAssignment.
         node.setConstraints(assigned != null, assigned != null);
         // Each node widens its line by half its size on both sides; this has to happen before
         // space, which reads these extents.
         column.include(node.getWidth() / 2, node.getWidth() / 2);
         row.include(node.getHeight() / 2, node.getHeight() / 2);
         cells.put(node, new CellAssignment(node, column, row));
      }
      space(columns, columnBoxes);
      space(rows, rowBoxes);
      // Every pair of nodes is visited, so the time is quadratic in the node count; a node that
      // shares the row or column, the node itself included, adds nothing on that axis.
      for (Object a : cells.keySet()) {
         CellAssignment cell = (CellAssignment) cells.get(a);
         for (Object b : cells.keySet()) {
            CellAssignment other = (CellAssignment) cells.get(b);
            NodeEditor node = (NodeEditor) b;
            // A node in an earlier row becomes a lower node of both the top and the bottom of this
            // cell, and a node in a later row an upper node; columns do the same with left and
            // right.
            if (other.getRow().getIndex() < cell.getRow().getIndex()) {
               cell.getTop().addLowerNode(node);
               cell.getBottom().addLowerNode(node);
            } else if (other.getRow().getIndex() > cell.getRow().getIndex()) {
               cell.getTop().addUpperNode(node);
               cell.getBottom().addUpperNode(node);
            }
            if (other.getColumn().getIndex() < cell.getColumn().getIndex()) {
               cell.getLeft().addLowerNode(node);
               cell.getRight().addLowerNode(node);
            } else if (other.getColumn().getIndex() > cell.getColumn().getIndex()) {
               cell.getLeft().addUpperNode(node);
               cell.getRight().addUpperNode(node);
            }
         }
      }
      PartitionGridState.setColumns(context, columns);
      PartitionGridState.setRows(context, rows);
      PartitionGridState.setNodeToCell(context, cells);
      // The width is the last line's position plus its trailing extent plus PADDING: position 130
      // and trailing extent 30 give 170.
      double width = columns[columns.length - 1].getPosition() + columns[columns.length - 1].getTrailingExtent() + PADDING;
      double height = rows[rows.length - 1].getPosition() + rows[rows.length - 1].getTrailingExtent() + PADDING;
      PartitionGridState.setLayoutBounds(context, new GridInfo(0, 0, width, height));
   }

   /**
    * Moves each line past the one before by the room both need, and at least by the minimum
    * size of the one before.
    */
   private static void space(ColumnState[] lines, Object[] boxes) {
      for (int i = 1; i < lines.length; i++) {
         // The minimum comes from the box before, read as a column or a row by its type.
         double minimum = boxes[i - 1] instanceof ColumnInfo ? ((ColumnInfo) boxes[i - 1]).getMinimumSize() : ((RowInfo) boxes[i - 1]).getMinimumSize();
         // Example: with the line before at 50 with trailing extent 20, and this line at 130 with
         // leading extent 15 and a minimum of 30, the gap is max(15 + 20 + 10, 30) = 45 and the
         // position stays max(130, 95) = 130; lines are only pushed forward.
         double gap = Math.max(lines[i].getLeadingExtent() + lines[i - 1].getTrailingExtent() + PADDING, minimum);
         lines[i].setPosition(Math.max(lines[i].getPosition(), lines[i - 1].getPosition() + gap));
      }
   }

   /**
    * Scans for the closest position; a tie keeps the lower index, so 90 between lines at 50 and
    * 130 gives index 0.
    */
   private static int nearest(ColumnState[] lines, double position) {
      int best = 0;
      for (int i = 1; i < lines.length; i++) {
         if (Math.abs(lines[i].getPosition() - position) < Math.abs(lines[best].getPosition() - position)) {
            best = i;
         }
      }
      return best;
   }
}
