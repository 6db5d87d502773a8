/*
 * Pulls a group node towards each of its children, using the grouping held in the shared
 * GroupLayoutState and the children's positions from the run's layout context. A non-group node,
 * or a run with no grouping, gets nothing added.
 */
package app.layout.force;

import app.graph.ListCell;
import app.graph.Node;

/**
 * A force that pulls a group node towards its children.
 *
 */
final class ClusterAttractionForce implements ForceCalculator {
	
	private final GroupLayoutState groups;
	private int exponent;

	ClusterAttractionForce(GroupLayoutState groups) {
		this.groups=groups;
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
	public Position3 calculate(NodeState state,
			LayoutRunContext context, ForceAccumulator result) {


		Node node=state.getNode();

		// No grouping or a non-group node leaves result unchanged.
		if (groups.grouping == null)
			return result;


		if (!groups.grouping.isGroupNode(node)) {
			return result;
		}

		Position3 pos = state.getPosition();
		LayoutContext layout = context.getGraph();
		double radius = state.getRadius();

		for (ListCell cell=groups.grouping.getChildren(node).firstCell();
		cell!=null; cell=cell.succ()) {
			NodeState child = layout.getNodeState((Node) cell.getInfo());

			Position3 childPos = child.getPosition();

			double dx = childPos.getX() - pos.getX();
			double dy = childPos.getY() - pos.getY();
			double dz = childPos.getZ() - pos.getZ();

			double F = Math.sqrt(dx * dx + dy * dy + dz * dz);

			// Children lying almost on the group node are skipped, because their direction is
			// undefined and the default case divides by F.
			if (F < 0.001)
				continue;


			double dis = radius;
			if (dis == 0.0) {
				dis = 0.001;
			}

			// Each case yields a pull of size (distance/radius)^exponent along the child
			// direction, and cases 1 and 2 avoid the pow call. For example, with the child 20
			// away, radius 10 and exponent 2, F = 20/100 = 0.2, and the offset of 20 times 0.2
			// gives 4, which is 2 squared.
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

			result.add(dx, dy, dz);

		}
		return result;
	}


}
