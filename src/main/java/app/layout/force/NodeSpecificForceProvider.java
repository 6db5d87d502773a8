package app.layout.force;

import app.graph.DataProvider;
import graph.routing.GraphLayout;

/**
 * Implementation of NodeForceProvider. 
 * Enables applying forces that are saved on individual nodes.
 *
 */
public class NodeSpecificForceProvider extends MappedForceProvider {

	/**
	 * The per-node value under this key must be a List of ForceCalculator.
	 */
	public static final Object KEY = "DP_KEY_NODE_SPECIFIC_FORCE_CALCULATORS";
	
	protected DataProvider getForceMap(GraphLayout graph) {
		return graph.getDataProvider(KEY);
	}
}
