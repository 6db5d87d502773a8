package app.layout.force;

/**
 * This force attracts every node to its target spring. 
 * Tries to be linear
 *
 */
public class SpringForce extends AbstractDistanceForce {

	/**
	 * Create a new force with the default distance 150px.
	 */
	public SpringForce() {
		super();
	}
	
	/**
	 * Create a new force with the given distance.
	 * @param target The location where the force is applied from.
	 * @param distance The distance up to which the force is applied.
	 */
	public SpringForce(Position3 target, double distance) {
		super(target, distance);
	}
	
	/**
	 * Construct with the given enabled mode.
	 * @param enabledMode true to enable the effect
	 */
	public SpringForce(boolean enabledMode) {
		super(enabledMode);
	}
	
	/**
	 * Create a new force with the given distance and enabled attribute. 
	 * @param target The location where the force is applied from.
	 * @param distance The distance up to which the force is applied.
	 * @param enabledMode True - to make the force attractive, false for a rejection force.
	 */
	public SpringForce(Position3 target, double distance, boolean enabledMode) {
		super(target, distance, enabledMode);
	}

	/**
	 * Strength falls linearly from 1 at the target to 0 at distance.
	 */
	public Position3 calculate(NodeState node,
			LayoutRunContext context, ForceAccumulator result) {
		
		Position3 nodePos = node.getPosition();
		double dx = this.target.getX() - nodePos.getX();
		double dy = this.target.getY() - nodePos.getY();
		
		
		double actD;
		
		// Disabled mode measures from the node's rim and pushes away instead of pulling.
		if (enabled) {
			actD = Math.sqrt(dx*dx + dy*dy);
		} else {
			actD = Math.sqrt(dx*dx + dy*dy) - node.getRadius();
		}

		// Clamped at 0.001, as is the center distance that divides below, so a node exactly on the
		// target does not divide by zero.
		actD = Math.max(actD, 0.001);
		
		if (actD > distance )
			return result;
		if (actD < 0.001)
			return result;
		
		// Example: distance 150, actD 50 gives v about 0.667 along the unit direction.
		double v = 1-actD/distance;
		
		double centerDistance = Math.max(Math.sqrt(dx*dx + dy*dy), 0.001);
		dx = dx/centerDistance * v;
		dy = dy/centerDistance * v;

		// Overwrites x and y of the accumulator and zeroes z.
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
