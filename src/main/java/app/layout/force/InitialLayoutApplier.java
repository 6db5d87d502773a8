package app.layout.force;

/**
 * Registers the grid provider on the graph and removes the grid key.
 *
 */
class InitialLayoutApplier implements Relaxer {
	
	private final NodeGridFeature feature;
	
	InitialLayoutApplier(NodeGridFeature feature) {
		this.feature=feature;
	}
	
	/**
	 * The grid provider comes from the feature itself, not from the DP_KEY_GRID entry that is
	 * dropped afterwards.
	 */
	public void relax(LayoutRunContext context, NodeContext model) {	

		model.getGraph().addDataProvider(NodeGridFeature.NODE_GRID_KEY, NodeGridFeature.getGridProvider(feature));
		
		model.getGraph().removeDataProvider(NodeGridFeature.DP_KEY_GRID);
	}
}
