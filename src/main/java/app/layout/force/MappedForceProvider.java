package app.layout.force;

import app.graph.DataProvider;
import graph.routing.GraphLayout;
import java.util.Collections;
import java.util.List;

/**
 * Generic implementation of NodeForceProvider. 
 * Supports applying forces that are saved in some map. 
 * Looks up the node in a PropertyMap and calls every list-entry.
 *
 */
abstract class MappedForceProvider extends PerNodeCompositeForce {
	
	/**
	 * No map or no entry for the node yields an empty list, so no force is applied.
	 */
	protected List getForces(NodeState node, LayoutRunContext context) {
		DataProvider map = getForceMap(context.getGraph().getGraph());
		if (map == null)
			return Collections.EMPTY_LIST;
		
		// The value must be a List; any other type makes this cast fail.
		List res = (List) map.get(node.getNode());
		if (res == null)
			return Collections.EMPTY_LIST;
		
		return res;
	}
	
	/**
	 * Get a property map with forces. 
	 * @param graph The network where forces are stored. 
	 * @return Null if there are no forces (or accordingly mapped data) present.
	 */
	protected abstract DataProvider getForceMap(GraphLayout graph);
	
}
