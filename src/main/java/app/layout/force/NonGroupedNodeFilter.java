package app.layout.force;

import app.graph.Node;
import app.graph.DataProvider;
import app.layout.grouping.GroupingSupport;
import app.util.BooleanProviderAdapter;

/**
 * Simple filter for finding nodes that are not group nodes and not in the node subset.
 *
 */
 class NonGroupedNodeFilter extends BooleanProviderAdapter {

	private final GroupingSupport grouping;
	private final DataProvider nodeSubsets;

	NonGroupedNodeFilter(GroupingSupport grouping, DataProvider nodeSubsets) {
		this.grouping = grouping;
		this.nodeSubsets = nodeSubsets;
	}

	/**
	 * True only for nodes that are not group nodes and whose subset flag is false.
	 */
	@Override
	public boolean getBool(Object item) {
		boolean group = !grouping.isGroupNode((Node) item);
		return group && !nodeSubsets.getBool(item);
	}

}
