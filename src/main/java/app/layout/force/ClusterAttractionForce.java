package app.layout.force;

import app.graph.ListCell;
import app.graph.Node;

/**
 * A force that pulls a group node towards its children.
 *
 */
final class ClusterAttractionForce implements ForceCalculator {
	
	private final GroupLayoutState plan;
	private int exponent;

	ClusterAttractionForce(GroupLayoutState plan) {
		this.plan=plan;
		this.exponent=1;
	}

	/**
	 * @return The exponent of the attraction.
	 */
	public int getExponent() {
		return exponent;
	}


	/**
	 *
	 * @param exponent The exponent of the attraction.
	 */
	public void setExponent(int exponent) {
		this.exponent = exponent;
	}


	@Override
	public Position3 calculate(NodeState src,
			LayoutRunContext context, ForceAccumulator target) {


		Node node=src.getNode();

		// No grouping or a non-group node leaves target unchanged.
		if (plan.grouping == null)
			return target;


		if (!plan.grouping.isGroupNode(node)) {
			return target;
		}

		NodeState nDat1 = src;
		Position3 pos = nDat1.getPosition();
		LayoutContext g = context.getGraph();
		double radius = nDat1.getRadius();

		for (ListCell r=plan.grouping.getChildren(node).firstCell();
		r!=null; r=r.succ()) {
			NodeState nD2 = g.getNodeState((Node) r.getInfo());

			Position3 c2 = nD2.getPosition();

			double dx = c2.getX() - pos.getX();
			double dy = c2.getY() - pos.getY();
			double dz = c2.getZ() - pos.getZ();

			double F = Math.sqrt(dx * dx + dy * dy + dz * dz);

			// A child at the group's own position has no direction and is skipped.
			if (F < 0.001)
				continue;


			double dis = radius;
			// A zero radius is replaced by 0.001 to avoid division by zero.
			if (dis == 0.0) {
				dis = 0.001;
			}

			// All three cases give a pull of (d/r)^exponent along the direction to the child;
			// r=20, d=40, exponent 2 gives 4.
			switch (exponent) {
			case 1:
				F = 1 / dis;
				break;
			case 2:
				F = F / (dis * dis);
				break;
			default:
				F = ForceMath.pow(F / dis, exponent) / F;
			break;
			}


			dx = dx * F;
			dy = dy * F;
			dz = dz * F;

			// Adds, so the pulls of all children sum.
			target.add(dx, dy, dz);

		}
		return target;
	}


}
