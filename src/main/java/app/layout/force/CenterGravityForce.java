package app.layout.force;

/**
 * The CenterForce drags all nodes towards z = 0 at a common rate.
 *
 */
class CenterGravityForce implements ForceCalculator {
	
	private int strength=1;
	
	/**
	 * Group mode returns a WeightedForceModel in place of a plain instance.
	 */
	public static CenterGravityForce create(final boolean enableGroups) {
		if (enableGroups) {
			return new WeightedForceModel();
		} else {
			return new CenterGravityForce() ;
		}
	}
	
	public Position3 calculate(NodeState node, LayoutRunContext context, ForceAccumulator result) {
		
		
		// The pull towards z = 0 is scaled by the layout energy raised to the strength.
		final double F = -node.getPosition().getZ() * ForceMath.pow(context.getEnergy(), this.strength);

		// Only z is written; x and y of result keep their values. Example: z=10, energy 0.5,
		// strength 1 gives -5.
		result.setZ(F);

		return result;
	}


	public void setStrength(int v) {
		this.strength=v;
	}

	public int getStrength() {
		return this.strength;
	}
	
}
