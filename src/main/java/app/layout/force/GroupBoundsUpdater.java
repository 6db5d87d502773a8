package app.layout.force;

import app.graph.ListCell;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import graph.routing.GraphLayout;
import app.layout.grouping.GroupingSupport;

/**
 * Marks group nodes and sets their radius and size from their children.
 *
 *
 */
final class GroupBoundsUpdater implements Relaxer {

	private final GroupLayoutState groupState;

	GroupBoundsUpdater(GroupLayoutState groupState) {
		this.groupState = groupState;
	}
	
	/**
	 * Executes the update sequence for group bounds.
	 */
	public void relax(LayoutRunContext context, NodeContext model) {
		// Cleared first so an ungrouped graph leaves no earlier grouping behind.
		groupState.grouping = null;
		groupState.rootGroup = null;
		GraphLayout graph = model.getGraph();
		if (GroupingSupport.isFlat(graph)) {
			return;
		}

		GroupingSupport grouping = new GroupingSupport(
				graph);
		
		// registers the grouping in the shared state
		groupState.grouping=grouping;

		
		for (NodeCursor it=graph.nodes(); it.ok(); it.next ()) {
			Node n=it.node();
			NodeEditor node= model.getEditor(n);
			if (grouping.isGroupNode(n)) {
				node.setGroupRoot(true);
			}
			// Nodes directly under the root get no parent set.
			if (grouping.getParent(n) != grouping.getRoot()) {
				Node parent=grouping.getParent(n);
				node.setParent(model.getNodeState(parent));
			}
		}
		
		// Read group nodes after grouping
		groupState.rootGroup=grouping.getDescendants(grouping.getRoot());

		
		// Fix bounds for every group, visiting the list from its last cell backwards
		double gridFraction = context.getTemperature() * 0.5 + context.getScale() * 0.5;
		// Each group reads its children's current radius, so this last-to-first order decides
		// whether nested groups see radii already updated in this pass.
		for (ListCell cell=groupState.rootGroup.lastCell(); cell!=null; cell=cell.pred()) {
			Node n=(Node) cell.getInfo();
			
			// Fixed groups keep their radius and size.
			if (!grouping.isGroupNode(n) || model.getNodeState(n).isFixed()) {
				continue;
			}

			// With no children the bounds stay at their start values, the extents come out
			// negative infinity, and size falls back to 50.
			double sq = 0;
			double minX = Double.MAX_VALUE;
			double maxX = -Double.MAX_VALUE;

			double minY = Double.MAX_VALUE;
			double maxY = -Double.MAX_VALUE;

			double minZ = Double.MAX_VALUE;
			double maxZ = -Double.MAX_VALUE;

			NodeList children=grouping.getChildren(n);

			for (ListCell childCell = children.firstCell(); childCell!=null; 
			childCell=childCell.succ()) {
				NodeState child= model.getNodeState((Node) childCell.getInfo());
				double rad = child.getRadius();
				sq += (rad*rad) * 3;
				double x1 = child.getX() ;
				double y1 = child.getY() ;
				double z1 = child.getZ() ;
				minX = Math.min(minX, x1-rad);
				maxX = Math.max(maxX, x1+rad);
				minY= Math.min(minY, y1-rad);
				maxY= Math.max(maxY, y1+rad);
				minZ= Math.min(minZ, z1-rad);
				maxZ= Math.max(maxZ, z1+rad);
			}


			// Determine the average mass
			double r = Math.sqrt(sq / (children.size() + 1));
			// Determine the actual radius, add some padding
			double fraction = gridFraction * 0.9;
			r += fraction;
			// Example: two children of radius 10 and gridFraction 10 give sqrt(600/3)=14.14, plus
			// 9 is 23.14; sqrt(23.14²·2)·0.5+10=26.36; radius 23.73.
			double squareSum = r * r * children.size();
			r = Math.sqrt(squareSum) * 0.5 + gridFraction;
			
			
			NodeEditor editor= model.getEditor(n);
			
			// Sets the radius
			editor.setRadius(r * 0.9);
			
			// Sets the size from the largest half extent of the children's bounds
			double size = Math.max(50, Math.max(Math.max((maxX - minX) / 2, (maxY - minY) / 2), (maxZ - minZ) / 2));
			// Size is never below 50.
			editor.setSize(size);
		}
	}
}
