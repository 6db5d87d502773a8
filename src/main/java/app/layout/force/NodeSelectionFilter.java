package app.layout.force;

import app.graph.NodeRouteMap;
import app.util.BooleanProviderAdapter;

/**
 * Reports the selection flag stored in the node record of each node.
 *
 */
class NodeSelectionFilter extends BooleanProviderAdapter {

	private final NodeRouteMap nodeRecords;
	
	@SuppressWarnings("unused")
	private final NodeNetwork network;

	NodeSelectionFilter(NodeNetwork layout, NodeRouteMap nodeRecords) {
		this.network=layout;
		this.nodeRecords=nodeRecords;
	}
	
	/**
	 * Every queried node needs a NodeRecord entry in nodeRecords.
	 */
	@Override
	public boolean getBool(Object o) {
		return ((NodeRecord)nodeRecords.get(o)).isSelected();
	}
}
