package app.layout.force;

/**
 * An abstract force that attracts or rejects a node from a target location.
 *
 */
public abstract class AbstractDistanceForce extends ToggleableForce {
	/**
	 * The location the force acts from.
	 */
	protected Position3 target;
	/**
	 * The distance up to which the force is applied.
	 */
	protected double distance;
	/**
	 * Range used by the no-argument constructor, in the same units as node positions.
	 */
	private static final int DEFAULT_DISTANCE=150;

	/**
	 * Create a new force with the default distance
	 */
	protected AbstractDistanceForce() {
		// The default target is a fresh ForceVector, not shared with any other force.
		this(new ForceVector(), DEFAULT_DISTANCE);
	}

	/**
	 * Create a new force with the given distance.
	 * @param target The location where the force is applied from.
	 * @param distance The distance up to which the force is applied.
	 */
	protected AbstractDistanceForce(Position3 target, double distance) {
		this(target, distance, true);
	}

	/**
	 * Create a new force with the given distance and enabled attribute. 
	 * @param target The location where the force is applied from.
	 * @param distance The distance up to which the force is applied.
	 * @param enabledMode True - to make the force attractive, false for a rejection force.
	 */
	protected AbstractDistanceForce(Position3 target, double distance, boolean enabledMode) {
		super(enabledMode);
		this.target = target;
		this.distance = distance;
	}

	/**
	 * Construct with the given enabled mode.
	 * @param enabledMode true to enable the effect
	 */
	protected AbstractDistanceForce(boolean enabledMode) {
		super(enabledMode);
	}


	/**
	 * @return The target position for the force.
	 */
	public Position3 getTarget() {
		return target;
	}

	/**
	 * Set the target position for the force.
	 * @param target Any {@link Position3} object.
	 */
	public void setTarget(Position3 target) {
		this.target = target;
	}

	/**
	 *
	 * @return The distance over which the force is applied.
	 */
	public double getDistance() {
		return this.distance;
	}

	/**
	 * Set the maximum distance of the force range.
	 * @param distance A distance greater than zero.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
}
