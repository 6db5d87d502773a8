package app.layout.force;

/**
 * Pulls a node towards the anchor once its distance exceeds maxLength - stiffness.
 *
 */
public class RangedSpringForce implements ForceCalculator {

	private double stiffness = 0;
	private double maxLength = 0;
	private Position3 anchor =new ForceVector();
	
	/**
	 * Stiffness and maxLength start at 0, so this force does nothing until both are set.
	 */
	public RangedSpringForce() {
		super();
	}

	public RangedSpringForce(Position3 anchor, double springStiffness, double springLength) {
		this.stiffness = springStiffness;
		this.maxLength = springLength;
		this.anchor = anchor;
	}
	
	/**
	 * Defines the stiffness of the spring. The stiffness must be greater than zero
	 * for the spring action to be applied.
	 * @return The spring stiffness between the anchor and the origin
	 */
	public double getStiffness() {
		return stiffness;
	}
	
	/**
	 * Define the Spring stiffness.
	 * @param ks The spring stiffness.
	 */
	public void setStiffness(double ks) {
		this.stiffness = ks;
	}
	
	public double getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(double length) {
		this.maxLength = length;
	}	
	
	
	/**
	 * 
	 * @return Get the resting position of the spring.
	 */
	public Position3 getAnchor() {
		return anchor;
	}

	/**
	 * @param anchor The resting position of the spring.
	 */
	public void setAnchor(Position3 anchor) {
		this.anchor = anchor;
	}

	public Position3 calculate(NodeState node,
			LayoutRunContext context, ForceAccumulator result) {

		Position3 nodePos = node.getPosition();
		
		double dx = anchor.getX() - nodePos.getX();
		double dy = anchor.getY() - nodePos.getY();
		double actD = Math.sqrt(dx * dx + dy * dy );

		
		// The force starts at maxLength - stiffness from the anchor.
		double v = maxLength-stiffness;

		// Nonpositive stiffness or threshold disables the force.
		if (stiffness <= 0 || v<=0)
			return result;

		if (actD < v)
			return result;

		// Example: maxLength 100, stiffness 20 gives threshold 80; at distance 120 the pull toward
		// the anchor is 2. actD is at least the positive threshold, so no zero division.
		double F = (actD - v )/stiffness;

		final double Fx = dx / actD * F;
		final double Fy = dy / actD * F;
		
		// Overwrites x and y and zeroes z.
		result.setX(Fx);
		result.setY(Fy);
		result.setZ(0);
		return result;
	}
}
