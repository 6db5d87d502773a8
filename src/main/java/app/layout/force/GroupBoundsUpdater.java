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

	GroupBoundsUpdater(GroupLayoutState gs) {
		this.groupState = gs;
	}
	
	/**
	 * Executes the update sequence for group bounds.
	 */
	public void relax(LayoutRunContext context, NodeContext model) {
		// Cleared first so an ungrouped graph leaves no earlier grouping behind.
		groupState.grouping = null;
		groupState.rootGroup = null;
		GraphLayout network = model.getGraph();
		if (GroupingSupport.isFlat(network)) {
			return;
		}

		GroupingSupport grp = new GroupingSupport(
				network);
		
		// registers the grouping in the shared state
		groupState.grouping=grp;

		
		for (NodeCursor it=network.nodes(); it.ok(); it.next ()) {
			Node n=it.node();
			NodeEditor node= model.getEditor(n);
			if (grp.isGroupNode(n)) {
				node.setGroupRoot(true);
			}
			// Nodes directly under the root get no parent set.
			if (grp.getParent(n) != grp.getRoot()) {
				Node parent=grp.getParent(n);
				node.setParent(model.getNodeState(parent));
			}
		}
		
		// Read group nodes after grouping
		groupState.rootGroup=grp.getDescendants(grp.getRoot());

		
		// Fix bounds for every group, visiting the list from its last cell backwards
		double gridFraction = context.getTemperature() * 0.5 + context.getScale() * 0.5;
		// Each group reads its children's current radius, so this last-to-first order decides
		// whether nested groups see radii already updated in this pass.
		for (ListCell groups=groupState.rootGroup.lastCell(); groups!=null; groups=groups.pred()) {
			Node n=(Node) groups.getInfo();
			
			// Fixed groups keep their radius and size.
			if (!grp.isGroupNode(n) || model.getNodeState(n).isFixed()) {
				continue;
			}

			// With no children the bounds stay at their start values, the extents come out
			// negative infinity, and size falls back to 50.
			double sq = 0;
			double minX = Double.MAX_VALUE;
			double maxX = -Double.MAX_VALUE;

			double minY2 = Double.MAX_VALUE;
			double maxY = -Double.MAX_VALUE;

			double minZ = Double.MAX_VALUE;
			double maxZ = -Double.MAX_VALUE;

			NodeList children=grp.getChildren(n);

			for (ListCell r = children.firstCell(); r!=null; 
			r=r.succ()) {
				NodeState nd= model.getNodeState((Node) r.getInfo());
				double rad = nd.getRadius();
				sq += (rad*rad) * 3;
				double x1 = nd.getX() ;
				double y1 = nd.getY() ;
				double z1 = nd.getZ() ;
				rad = nd.getRadius();
				minX = Math.min(minX, x1-rad);
				maxX = Math.max(maxX, x1+rad);
				minY2= Math.min(minY2, y1-rad);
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
			double r_qua = r * r * children.size();
			r = Math.sqrt(r_qua) * 0.5 + gridFraction;
			
			
			NodeEditor editor= model.getEditor(n);
			
			// Sets the radius
			editor.setRadius(r * 0.9);
			
			// Sets the size from the largest half extent of the children's bounds
			double r2 = Math.max(50, Math.max(Math.max((maxX - minX) / 2, (maxY - minY2) / 2), (maxZ - minZ) / 2));
			// Size is never below 50.
			editor.setSize(r2);
		}
	}
}
