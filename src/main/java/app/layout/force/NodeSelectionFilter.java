package app.layout.force;

import app.graph.NodeMap;
import app.util.BooleanProviderAdapter;

/**
 * Reports the selection flag stored in the node record of each node.
 *
 */
class NodeSelectionFilter extends BooleanProviderAdapter {

	private final NodeMap nodeRecords;
	
	@SuppressWarnings("unused")
	private final graph.routing.GraphLayout network;

	NodeSelectionFilter(graph.routing.GraphLayout layout, NodeMap nodeRecords) {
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
