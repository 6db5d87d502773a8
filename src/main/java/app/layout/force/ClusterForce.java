/*
 * Finds the grid cell under a node's x/y position, then applies the base class's node force
 * followed by its grid forces for that cell.
 */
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
	
	/**
	 * This constructor is reached only through the package constructor that takes a
	 * ClusterLayoutAccess marker, and the marker itself is never read.
	 */
	private ClusterForce(ClusterLayout layout) {
		super(layout, null);
		this.layout = layout;
	}

	@Override
		protected void applyForces(NodeState state,
			LayoutRunContext context, ForceAccumulator result) {
		Position3 position = state.getPosition();
		NodeGrid grid = NodeGridFeature.getGridData(context.getGraph());
		CellEntry cell = grid.cellAt(position.getX(), position.getY());
		applyNodeForce(state, result, cell, position);
		applyGridForces(state, result, grid, cell, position);
	}

	ClusterForce(ClusterLayout layout, ClusterLayoutAccess marker) {
		this(layout);
	}
}
