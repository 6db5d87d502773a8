package app.layout.force;

import java.util.List;

/**
 * Calls one or more forces and collects the results.
 *
 */
abstract class PerNodeCompositeForce implements ForceCalculator {
	/**
	 * Null or empty force list leaves result unchanged.
	 */
	@Override
	public Position3 calculate(NodeState node,
			LayoutRunContext context,
			ForceAccumulator result) {

		List forces=getForces(node, context);
		if (forces == null || forces.isEmpty())
			return result;
		

		// One scratch vector is reused for all the forces.
		ForceAccumulator r = new ForceVector();

		for (int i = 0; i < forces.size(); i++) {
			ForceCalculator f = (ForceCalculator) forces.get(i);

			// The scratch vector is cleared before each force so components one force leaves
			// unwritten do not leak into the next sum.
			r.reset();
			// Each force writes into the scratch vector, and the vector it returns is added to
			// result.
			result.add(f.calculate(node, context, r));
		}

		return result;
	}

	/**
	 * Returns the forces to apply to the given node.
	 * 
	 */
	protected abstract List getForces(NodeState node, LayoutRunContext context);
}
