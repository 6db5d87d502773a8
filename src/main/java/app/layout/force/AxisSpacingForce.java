package app.layout.force;

/**
 * Force that pulls a grid-constrained node toward the positions of the neighbouring columns or
 * rows, using the PartitionGridState it was built with for cell lookup, positions and extents.
 * calculate picks the axis from the node's constraints, the spacing helpers add one pair term per
 * existing neighbour, and mode sets how steeply each term grows with distance.
 */
final class AxisSpacingForce implements ForceCalculator {
   /**
    * Lower bound for the range in pairForce: any extent below 300 is replaced by 300.
    */
   private static final double DISTANCE_CAP = 300.0;
   private final PartitionGridState owner;
   private int mode;

   AxisSpacingForce(PartitionGridState owner) {
      this.owner = owner;
      // Mode 2 is the default, the quadratic case in pairForce.
      this.mode = 2;
   }

   public int getMode() {
      return this.mode;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   // the force grows with (distance / range) raised to the mode
   private double pairForce(double position, double otherPosition, double extent) {
      int flag = Flags.state;
      double delta = otherPosition - position;
      double distance = Math.abs(delta);
      // Near-coincident positions give no force, which also keeps the later division by distance
      // away from zero.
      if (distance < 0.001) {
         return 0.0;
      } else {
         double range = Math.max(DISTANCE_CAP, extent);
         double factor;
         switch(this.mode) {
         case 1:
            factor = 1.0 / range;
            if (flag != 0) {
               break;
            }

            return factor * delta;
         case 2:
            break;
         default:
            double ratio = distance / range;
            double scaled = ForceMath.pow(ratio, this.mode);
            factor = scaled / distance;
            return factor * delta;
         }

         // Mode 2 example: delta 150 and extent 100 give range 300, so the result is 150 * 150 /
         // 90000 = 0.25, equal to (150/300)^2 with delta's sign.
         factor = distance / (range * range);
         if (flag == 0) {
            return factor * delta;
         }

         factor = ForceMath.pow(distance / range, this.mode) / distance;
         return factor * delta;
      }
   }

   private double horizontalSpacing(NodeState node) {
      double total = 0.0;
      // cellOf must already hold a cell for node; its column index selects the neighbours in the
      // columns array.
      int column = this.owner.cellOf(node).getColumn().getIndex();
      if (column > 0) {
         double left = pairForce(node.getCenterX(), PartitionGridState.getColumns(this.owner)[column - 1].getPosition(), PartitionGridState.columnExtentOf(this.owner, column - 1));
         total += left;
      }

      if (column + 1 < PartitionGridState.getColumns(this.owner).length) {
         // Each pair uses the extent of the left column of the two, so the right neighbour uses
         // this column's own extent.
         double right = pairForce(node.getCenterX(), PartitionGridState.getColumns(this.owner)[column + 1].getPosition(), PartitionGridState.columnExtentOf(this.owner, column));
         total += right;
      }

      return total;
   }

   private double verticalSpacing(NodeState node) {
      double total = 0.0;
      int row = this.owner.cellOf(node).getRow().getIndex();
      if (row > 0) {
         double above = pairForce(node.getCenterY(), PartitionGridState.getRows(this.owner)[row - 1].getPosition(), PartitionGridState.rowExtentOf(this.owner, row - 1));
         total += above;
      }

      if (row + 1 < PartitionGridState.getRows(this.owner).length) {
         double below = pairForce(node.getCenterY(), PartitionGridState.getRows(this.owner)[row + 1].getPosition(), PartitionGridState.rowExtentOf(this.owner, row));
         total += below;
      }

      return total;
   }

   public Position3 calculate(NodeState node, LayoutRunContext context, ForceAccumulator force) {
      if (node.hasColumnConstraint()) {
         force.set(this.horizontalSpacing(node), 0.0, 0.0);
         if (Flags.state == 0) {
            return force;
         }
      }

      if (node.hasRowConstraint()) {
         force.set(0.0, this.verticalSpacing(node), 0.0);
      }

      return force;
   }
}
