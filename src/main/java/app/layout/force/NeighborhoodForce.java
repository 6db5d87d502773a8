/*
 * Pushes a node away from the borders of its grid cell, or from the nodes listed on one cell
 * constraint, with cells looked up in the shared PartitionGridState. Fixed nodes, and a state
 * without layout bounds, get no force. Vertical-only nodes take a y force from the top
 * constraint's lower and upper node lists, horizontal-only nodes an x force from the left
 * constraint's lists, and other nodes x and y forces from all four cell borders; computeForce does
 * the per-axis math, shaped by mode.
 */
package app.layout.force;

import app.graph.ListCursor;

/**
 * This force calculator computes the repulsive forces between a node
 * and its neighbors in the grid cells, depending on the mode.
 */
final class NeighborhoodForce implements ForceCalculator {
	private static final double ZERO_OFFSET = 0;
	/**
	 * Selects the force curve in computeForce: 1 and 2 use closed forms, and any other value goes
	 * through ForceMath.power.
	 */
	private int mode;
	private final PartitionGridState context;

	NeighborhoodForce(final PartitionGridState context){
		this.context = context;
		mode = 3;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	private double computeForce(final double point, final double other, final double otherOffset, final double offset, final boolean positive) {
		final double distance = point - other;
		// At zero distance both tests hold, so the first branch runs and the division by
		// absDistance below never sees zero.
		final boolean correctDirection = positive && distance >= 0 || !positive && distance <= 0;
		final double absDistance = Math.abs(distance);
		if(correctDirection){
			// The point lies on the far side of other. The push back grows with distance plus both
			// offsets, toward +axis when positive is false and toward −axis when it is true.
			final double force = ForceMath.power(absDistance + otherOffset + offset, mode);
			if(positive){
				return -force;
			}
			else{
				return force;
			}
		}
		else{
			// Clamped so that a point inside other's radius still gets a finite force. Example,
			// mode 1: point 110, other 100, otherOffset 5, offset 10 gives distance 10,
			// relativeDistance 5, force 10/(5*10)=0.2 and result 2. Mode 2 gives 100/(25*10)*10=4.
			// The sign follows distance, pushing the point away from other.
			final double relativeDistance = Math.max(absDistance - otherOffset, 0.001);
			double force;
			switch(mode){
				case 1: {
					force = offset / (relativeDistance * absDistance);
					return distance * force;
				}
				case 2: {
					force = offset * offset / (relativeDistance * relativeDistance * absDistance);
					return distance * force;
				}
				default: {
					force = ForceMath.power(offset / relativeDistance, mode) / absDistance;
					return distance * force;
				}
			}
		}
	}

	/**
	 * Calculates the repulsive force between a node and its neighbors
	 * and adds the computed values to the specified object.
	 * @param nodeState the position to relax
	 * @param engineContext the current immutable context with information
	 *               about the current overall layout progress
	 * @param accumulator the accumulation object to store the result of this call, the passed
	 * object will also be returned
	 * @return the passed accumulation object.
	 */
	public Position3 calculate(final NodeState nodeState, final LayoutRunContext engineContext, final ForceAccumulator accumulator) {
		if(PartitionGridState.getLayoutBounds(context) == null){
			return accumulator;
		}
		if(nodeState.isFixed()){
			return accumulator;
		}
		final double x = nodeState.getX();
		final double y = nodeState.getY();
		if(nodeState.isVerticalOnly()){
			double yforce = 0;
			// Lower-list nodes push toward +y and upper-list nodes toward −y, with each neighbor's
			// radius as otherOffset.
			final ConstrainedRange constraint = this.context.cellOf(nodeState).getTop();
			double offset = constraint.getLowerMargin() + ZERO_OFFSET;
			for(ListCursor it = constraint.getLowerNodes().cursor(); it.hasCurrent(); it.next()){
				final NodeState neighbor = (NodeState) it.current();
				final double force = computeForce(y, neighbor.getY(), neighbor.getRadius(), offset, false);
				yforce += force;
			}
			offset = constraint.getUpperMargin() + ZERO_OFFSET;
			for(ListCursor it = constraint.getUpperNodes().cursor(); it.hasCurrent(); it.next()){
				final NodeState neighbor = (NodeState) it.current();
				final double
						force = computeForce(y, neighbor.getY(), neighbor.getRadius(), offset, true);
				yforce += force;
			}

			accumulator.add(0, yforce, 0);
			return accumulator;
		}
		else if(nodeState.isHorizontalOnly()){
			double xforce = 0;
			final DoubleBoundConstraint constraint = this.context.cellOf(nodeState).getLeft();
			double offset = constraint.getLowerMargin() + ZERO_OFFSET;
			for(ListCursor it = constraint.getLowerNodes().cursor(); it.hasCurrent(); it.next()){
				final NodeState neighbor = (NodeState) it.current();
				final double force = computeForce(x, neighbor.getX(), neighbor.getRadius(), offset, false);
				xforce += force;
			}
			offset = constraint.getUpperMargin() + ZERO_OFFSET;
			for(ListCursor it = constraint.getUpperNodes().cursor(); it.hasCurrent(); it.next()){
				final NodeState neighbor = (NodeState) it.current();
				final double
						force = computeForce(x, neighbor.getX(), neighbor.getRadius(), offset, true);
				xforce += force;
			}
			accumulator.add(xforce, 0, 0);
			return accumulator;
		}
		double xforce = 0;
		{
			final DoubleBoundConstraint constraint = this.context.cellOf(nodeState).getLeft();
			// Here the node's own radius is otherOffset and each border position is other. Left
			// and top push toward +axis using their upper margin; right and bottom push toward
			// −axis using their lower margin.
			final double force = computeForce(x, constraint.getPosition(), nodeState.getRadius(), constraint.getUpperMargin() + ZERO_OFFSET, false);
			xforce += force;
		}
		{
			final DoubleBoundConstraint constraint = this.context.cellOf(nodeState).getRight();
			final double force = computeForce(x, constraint.getPosition(), nodeState.getRadius(), constraint.getLowerMargin() + ZERO_OFFSET, true);
			xforce += force;
		}
		double yforce = 0;
		{
			final ConstrainedRange constraint = this.context.cellOf(nodeState).getTop();
			final double force = computeForce(y, constraint.getPosition(), nodeState.getRadius(), constraint.getUpperMargin() + ZERO_OFFSET, false);
			yforce += force;
		}
		{
			final ConstrainedRange constraint = this.context.cellOf(nodeState).getBottom();
			final double force = computeForce(y, constraint.getPosition(), nodeState.getRadius(), constraint.getLowerMargin() + ZERO_OFFSET, true);
			yforce += force;
		}
		accumulator.add(xforce, yforce, 0);
		return accumulator;
	}
}
