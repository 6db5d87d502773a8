package app.layout.force;

/**
 * Pulls a node with a column constraint towards the middle of its column, and one with a row
 * constraint towards the middle of its row, by its distance in units of the grid's padding.
 */
class AttractionSettings implements ForceCalculator {
   private final PartitionGridState context;

   AttractionSettings(PartitionGridState context) {
      this.context = context;
   }

   public Position3 calculate(NodeState node, LayoutRunContext run, ForceAccumulator result) {
      CellAssignment cell = PartitionGridState.getNodeToCell(context) == null ? null : context.cellOf(node);
      double unit = PartitionGridState.getPadding(context);
      result.reset();
      if (cell == null) {
         return result;
      }
      if (node.hasColumnConstraint()) {
         result.setX((cell.getColumn().getPosition() - node.getX()) / unit);
      }
      if (node.hasRowConstraint()) {
         result.setY((cell.getRow().getPosition() - node.getY()) / unit);
      }
      return result;
   }
}
