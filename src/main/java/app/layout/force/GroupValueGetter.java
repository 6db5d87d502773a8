package app.layout.force;

import app.util.DataProviderAdapter;

/**
 * Provides the same group value for every node.
 *
 */
class GroupValueGetter extends DataProviderAdapter {
	
	private final LayoutModel layoutModel;
	
	GroupValueGetter(LayoutModel layoutModel) {
		this.layoutModel=layoutModel;
	}
	
	/**
	 * The node argument is ignored; every node gets one shared value.
	 */
	@Override
	public Object get(Object node) {
		return NodeGridFeature.getGroupValue(LayoutModel.featureOf(layoutModel));
	}
	
}
