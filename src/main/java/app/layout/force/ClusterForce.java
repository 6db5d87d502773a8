package app.layout.force;

import app.layout.force.grid.CellEntry;
import app.layout.force.grid.NodeGrid;

/**
 * Applies the node force and the grid forces for the grid cell the node lies in.
 *
 */
class ClusterForce extends ClusterForceBase {

	@SuppressWarnings("unused")
	private final ClusterLayout layout;
	
	private ClusterForce(ClusterLayout layout) {
		super(layout, null);
		this.layout = layout;
	}

	/**
	 * The cell is chosen from x and y only; z plays no part in the lookup.
	 */
	@Override
		protected void applyForces(NodeState src,
			LayoutRunContext context, ForceAccumulator target) {
		Position3 pSource = src.getPosition();
		NodeGrid netGrid = NodeGridFeature.getGridData(context.getGraph());
		CellEntry sGrid = netGrid.cellAt(pSource.getX(), pSource.getY());
		applyNodeForce(src, target, sGrid, pSource);
		applyGridForces(src, target, netGrid, sGrid, pSource);
	}

	/**
	 * The marker is not used; this only reaches the private constructor.
	 */
	ClusterForce(ClusterLayout layout, ClusterLayoutAccess marker) {
		this(layout);
	}
}
