package app.layout.force;

/**
 * A force towards or away from a target whose strength follows v * exp(-v).
 *
 */
public class ExponentialRepulsionForce extends AbstractDistanceForce {
	
	/**
	 * Create a new force with the default distance
	 */
	public ExponentialRepulsionForce() {
		super();
	}
	/**
	 * Create a new force with the given distance.
	 * @param target The location where the force is applied from.
	 * @param distance The distance up to which the force is applied.
	 */
	public ExponentialRepulsionForce(Position3 target, double distance) {
		super(target, distance);
	}
	/**
	 * Create a new force with the given distance and enabled attribute. 
	 * @param target The location where the force is applied from.
	 * @param distance The distance up to which the force is applied.
	 * @param enabledMode True - to make the force attractive, false for a rejection force.
	 */
	public ExponentialRepulsionForce(Position3 target, double distance, boolean enabledMode) {
		super(target, distance, enabledMode);
	}
	/**
	 * Construct with the given enabled mode.
	 * @param enabledMode true to enable the effect
	 */
	public ExponentialRepulsionForce(boolean enabledMode) {
		super(enabledMode);
	}

	public Position3 calculate(NodeState node,
			LayoutRunContext context, ForceAccumulator result) {
		
		Position3 nodePos = node.getPosition();
		double dx = this.target.getX() - nodePos.getX();
		double dy = this.target.getY() - nodePos.getY();
		// dis is the squared center distance; it feeds the strength and its root normalizes
		// direction, while actD only gates the range.
		double dis = dx*dx+dy*dy;
		
		double actD;
		
		// Enabled pulls toward the target using center distance; disabled pushes away and measures
		// from the node's rim.
		if (enabled) {
			actD = Math.sqrt(dis);
		} else {
			actD = Math.sqrt(dis) - node.getRadius();
		}

		// Clamped at 0.001, as is the center distance that divides below, so a node on the target
		// divides nothing by zero.
		actD = Math.max(actD, 0.001);
		
		if (actD > distance )
			return result;
		if (actD < 0.001)
			return result;
		
		// v = d²/(4·distance²), at most 0.25 at the range edge. Example: distance 150, d 75 gives
		// v 0.0625, F about 0.059; d 150 gives F about 0.195.
		double v = dis/(4*distance * distance);
		double F = Math.exp(-v)*v;
		
		double centerDistance = Math.max(Math.sqrt(dis), 0.001);
		dx = dx/centerDistance * F;
		dy = dy/centerDistance * F;

		// setX and setY overwrite the accumulator rather than add to it; z is zeroed.
		if (enabled) {
			result.setX(dx);
			result.setY(dy);
		} else {
			result.setX(-dx);
			result.setY(-dy);
		}
		result.setZ(0);
		return result;
	}
}
