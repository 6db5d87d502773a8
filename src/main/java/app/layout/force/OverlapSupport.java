package app.layout.force;

/**
 * Tells in which region of its layout's grid a node lies.
 */
class OverlapSupport {
   private final EdgeForceLayout layout;

   OverlapSupport(EdgeForceLayout layout) {
      this.layout = layout;
   }

   /**
    * The grid of the layout, or null when it has none set up; only advanced settings have one.
    */
   static PartitionGridState getGrid(OverlapSupport support) {
      PartitionGridState grid = support.layout instanceof AdvancedLayoutSettings ? AdvancedLayoutSettings.getGrid((AdvancedLayoutSettings) support.layout) : null;
      // A grid without its cell map or its bounds counts as absent, so callers never read half-set
      // state.
      return grid == null || PartitionGridState.getNodeToCell(grid) == null || PartitionGridState.getLayoutBounds(grid) == null ? null : grid;
   }

   /**
    * The region of the node's cell, or null for a node without one.
    */
   OverlapRegion getRegion(NodeState node) {
      PartitionGridState grid = getGrid(this);
      // Without a grid, every node has no region.
      CellAssignment cell = grid == null ? null : grid.cellOf(node);
      return cell == null ? null : new OverlapRegion(cell);
   }
}
