/*
 * Shared state for laying out nodes in a partition grid: the column and row states, the grid's
 * column and row boxes, the overall bounds, a node-to-cell map and a padding value. It owns one
 * overlap relaxer, spacing relaxer, axis spacing force, attraction settings and neighborhood
 * force, each built with a reference to this object. The static accessors let those package
 * classes read and replace the private fields. The box arrays and the cell map must be set through
 * those setters before extents or cell lookups are used, since both read them without a null
 * check.
 */
package app.layout.force;

import java.util.HashMap;

final class PartitionGridState {
   /**
    * Field initializers run before the constructor body, so this relaxer and the neighborhood
    * force receive this before the other three components exist.
    */
   private final OverlapRelaxer overlapRelaxer = new OverlapRelaxer(this);
   private final SpacingRelaxer spacingRelaxer;
   private final AxisSpacingForce spacingForce;
   private final AttractionSettings attractionSettings;
   private final NeighborhoodForce neighborhoodForce = new NeighborhoodForce(this);
   private ColumnState[] columns;
   private RowState[] rows;
   private app.layout.grid.ColumnInfo[] columnBoxes;
   private app.layout.grid.RowInfo[] rowBoxes;
   private app.layout.grid.GridInfo layoutBounds;
   /**
    * Raw map from NodeState to CellAssignment; cellOf casts what it returns.
    */
   private HashMap nodeToCell;
   private double padding;

   public PartitionGridState() {
      this.spacingForce = new AxisSpacingForce(this);
      this.spacingRelaxer = new SpacingRelaxer(this);
      this.attractionSettings = new AttractionSettings(this);
   }

   public Relaxer getOverlapRelaxer() {
      return this.overlapRelaxer;
   }

   public Relaxer getSpacingRelaxer() {
      return this.spacingRelaxer;
   }

   public GraphObserver getSpacingObserver() {
      // Returns the same object as getSpacingRelaxer, which serves both as observer and as
      // pre-processor.
      return this.spacingRelaxer;
   }

   public ForceCalculator getSpacingForce() {
      return this.spacingForce;
   }

   public AttractionSettings getAttractionSettings() {
      return this.attractionSettings;
   }

   public NeighborhoodForce getNeighborhoodForce() {
      return this.neighborhoodForce;
   }

   private app.layout.grid.ColumnInfo getColumnBox(int index) {
      // An index outside the array gives null, which the extent methods turn into 0.0.
      return index >= 0 && index < this.columnBoxes.length ? this.columnBoxes[index] : null;
   }

   private app.layout.grid.RowInfo getRowBox(int index) {
      return index >= 0 && index < this.rowBoxes.length ? this.rowBoxes[index] : null;
   }

   private double cellExtent(int index, boolean row) {
      return row ? this.rowExtent(index) : this.columnExtent(index);
   }

   private double columnExtent(int index) {
      app.layout.grid.ColumnInfo box = this.getColumnBox(index);
      if (box == null) {
         return 0.0;
      } else {
         // Insets 5 and 7 with padding 4 give 5 + 7 + 8 = 20; with a minimum size of 30 the extent
         // is 30, and with 10 it is 20.
         double padded = box.getLeadingInset() + box.getTrailingInset() + 2.0 * this.padding;
         return Math.max(box.getMinimumSize(), padded);
      }
   }

   private double rowExtent(int index) {
      app.layout.grid.RowInfo box = this.getRowBox(index);
      if (box == null) {
         return 0.0;
      } else {
         double padded = box.getLeadingInset() + box.getTrailingInset() + 2.0 * this.padding;
         return Math.max(box.getMinimumSize(), padded);
      }
   }

   CellAssignment cellOf(NodeState node) {
      // HashMap.get gives null for a node that has no cell.
      return (CellAssignment)this.nodeToCell.get(node);
   }

   private boolean checkColumnsOrdered() {
      int flag = Flags.state;
      // Reads columns[0], so the array must hold at least one column.
      ColumnState previous = this.columns[0];
      if (!previous.isValid()) {
         return false;
      } else {
         for(int index = 1; index < this.columns.length; ++index) {
            ColumnState current = this.columns[index];
            // Example: previous at 100 with trailing extent 20, current leading extent 15 and
            // previous box minimum 50 give gap 50, so current must sit at 150 or more.
            double gap = Math.max(current.getLeadingExtent() + previous.getTrailingExtent(), this.columnBoxes[index - 1].getMinimumSize());
            boolean valid = current.isValid();
            if (flag != 0) {
               return valid;
            }

            // An invalid column, or a column closer than gap to the one before, ends the check
            // with false.
            if (!valid || current.getPosition() < previous.getPosition() + gap) {
               return false;
            }

            previous = current;
            if (flag != 0) {
               break;
            }
         }

         return true;
      }
   }

   private boolean checkRowsOrdered() {
      int flag = Flags.state;
      RowState previous = this.rows[0];
      if (!previous.isValid()) {
         return false;
      } else {
         for(int index = 1; index < this.rows.length; ++index) {
            RowState current = this.rows[index];
            // Same rule as for columns, applied to row positions and the row boxes.
            double gap = Math.max(current.getLeadingExtent() + previous.getTrailingExtent(), this.rowBoxes[index - 1].getMinimumSize());
            boolean valid = current.isValid();
            if (flag != 0) {
               return valid;
            }

            if (!valid || current.getPosition() < previous.getPosition() + gap) {
               return false;
            }

            previous = current;
            if (flag != 0) {
               break;
            }
         }

         return true;
      }
   }

   static RowState[] getRows(PartitionGridState context) {
      return context.rows;
   }

   static ColumnState[] getColumns(PartitionGridState context) {
      return context.columns;
   }

   static double rowExtentOf(PartitionGridState context, int index) {
      return context.rowExtent(index);
   }

   static double cellExtentOf(PartitionGridState context, int index, boolean row) {
      return context.cellExtent(index, row);
   }

   static app.layout.grid.GridInfo getLayoutBounds(PartitionGridState context) {
      return context.layoutBounds;
   }

   static boolean areColumnsOrdered(PartitionGridState context) {
      return context.checkColumnsOrdered();
   }

   static boolean areRowsOrdered(PartitionGridState context) {
      return context.checkRowsOrdered();
   }

   static app.layout.grid.ColumnInfo[] getColumnBoxes(PartitionGridState context) {
      return context.columnBoxes;
   }

   static app.layout.grid.RowInfo[] getRowBoxes(PartitionGridState context) {
      return context.rowBoxes;
   }

   static app.layout.grid.ColumnInfo[] setColumnBoxes(PartitionGridState context, app.layout.grid.ColumnInfo[] boxes) {
      // Like the other setters here, returns the value just assigned.
      return context.columnBoxes = boxes;
   }

   static app.layout.grid.RowInfo[] setRowBoxes(PartitionGridState context, app.layout.grid.RowInfo[] boxes) {
      return context.rowBoxes = boxes;
   }

   static ColumnState[] setColumns(PartitionGridState context, ColumnState[] columns) {
      return context.columns = columns;
   }

   static RowState[] setRows(PartitionGridState context, RowState[] rows) {
      return context.rows = rows;
   }

   static app.layout.grid.GridInfo setLayoutBounds(PartitionGridState context, app.layout.grid.GridInfo bounds) {
      return context.layoutBounds = bounds;
   }

   static HashMap setNodeToCell(PartitionGridState context, HashMap map) {
      return context.nodeToCell = map;
   }

   static app.layout.grid.ColumnInfo getColumnBoxOf(PartitionGridState context, int index) {
      return context.getColumnBox(index);
   }

   static HashMap getNodeToCell(PartitionGridState context) {
      return context.nodeToCell;
   }

   static app.layout.grid.RowInfo getRowBoxOf(PartitionGridState context, int index) {
      return context.getRowBox(index);
   }

   static double setPadding(PartitionGridState context, double padding) {
      return context.padding = padding;
   }

   static double columnExtentOf(PartitionGridState context, int index) {
      return context.columnExtent(index);
   }

   static double getPadding(PartitionGridState context) {
      return context.padding;
   }
}
