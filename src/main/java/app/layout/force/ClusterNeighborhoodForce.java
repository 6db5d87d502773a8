/*
 * Cluster force that looks up the grid cell under the node and sums three repulsions into the
 * accumulator. They come from the other nodes of its own cell, from the cells listed as its
 * entries, and from neighbouring entries, which act node by node when overfull and as weighted
 * points otherwise.
 */
package app.layout.force;

import app.layout.force.grid.Cell;
import app.layout.force.grid.NodeGrid;

/**
 * Layout force calculator that applies the forces related to the 2D neighborhood grid structure calculated by the layout.
 */
class ClusterNeighborhoodForce extends ClusterForceBase
{
   private final ClusterLayout layout;

   private ClusterNeighborhoodForce(ClusterLayout layout)
   {
      super(layout, null);
      this.layout = layout;
   }

   @Override
   protected void applyForces(NodeState state, LayoutRunContext context, ForceAccumulator resultantForce)
   {
      Position3 nodePos = state.getPosition();
      NodeGrid grid = NodeGridFeature.getGridData(context.getGraph());
      // Only x and y select the cell; z plays no part in the grid lookup.
      Cell cell = grid.cellAt(nodePos.getX(), nodePos.getY());
      applyCellForces(state, resultantForce, cell, nodePos);
      applyEntryForces(state, resultantForce, grid, cell, nodePos);
      applyCapacityForces(state, resultantForce, grid, cell, nodePos);
   }

   ClusterNeighborhoodForce(ClusterLayout layout, ClusterLayoutAccess access)
   {
      this(layout);
   }
}
