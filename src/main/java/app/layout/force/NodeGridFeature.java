package app.layout.force;

import app.graph.DataProvider;
import graph.routing.GraphLayout;
import app.layout.force.grid.GridIndex;
import app.layout.force.grid.NodeGrid;

/**
 * Feature for the organic layouter that maintains a grid of the nodes.
 * <p>
 * The grid is registered at the graph under {@link #NODE_GRID_KEY} and can be
 * fetched with {@link #getGridData(GraphLayout)}.
 * </p>
 * <p>The default grid size is 300.</p>
 */
public class NodeGridFeature extends LayoutFeature {
	/**
	 * The key is a plain String, so lookups match any equal String. The provider registered under
	 * it must hand out the grid from get(null).
	 */
	public static final Object NODE_GRID_KEY = "NodeGridFeature.DP_KEY_NODE_GRID";

	private NodeGrid grid;

	private int gridSize;

	private GridIndex gridIndex;

	public NodeGridFeature() {
		// A grid size of 300 is the documented default.
		this(300);
	}

	public NodeGridFeature(final int gridSize) {
		this.gridSize = gridSize;
	}

	public void configure(OrganicLayouter layouter) {
		super.configure(layouter);
		
		// All three stages receive this feature and reach its grid, size and index through the
		// static accessors below.
		layouter.addInitStage(new LayoutModel(this));
		layouter.addPreStage(new ResetListener(this));
		layouter.addPostLayoutStage(new InitialLayoutApplier(this));
	}
	
	/**
	 * Convenience method that fetches the grid registered under
	 * NODE_GRID_KEY at the graph of the given context.
	 * This method returns the result of getGridData(context.getGraph()).
	 * 
	 * @see #getGridData(GraphLayout)
	 * 
	 * @param context the context providing the graph
	 * @return the grid data created for the given context
	 * @throws NullPointerException if the context is <code>null</code>
	 * @throws IllegalStateException if there is no provider registered at the graph
	 */
	public static NodeGrid getGridData(LayoutContext context) {
		return getGridData(context.getGraph());
	}

	/**
	 * Convenience method that fetches the grid registered under
	 * NODE_GRID_KEY at the given graph.
	 * 
	 * @param graph the graph providing the registered data provider
	 * @return the grid data created for the given graph
	 * @throws NullPointerException if the graph is <code>null</code>
	 * @throws IllegalStateException if there is no provider registered at the graph
	 */
	public static NodeGrid getGridData(GraphLayout graph) {
		DataProvider provider = graph.getDataProvider(NODE_GRID_KEY);
		if(provider != null){
			// The provider is queried with a null key, so it yields one grid for the whole graph
			// rather than one per element.
			return (NodeGrid) provider.get(null);
		}
		else{
			throw new IllegalStateException("No DataProvider containing the grid found." +
					"Has the feature NodeGridFeature been added to the GenericOrganicLayouter?");
		}
	}

	/**
	 * Returns its argument so a stage can store the grid and use it in one expression.
	 */
	static NodeGrid setGrid(final NodeGridFeature feature, final NodeGrid grid) {
		feature.grid = grid;
		return grid;
	}

	static int getGridSize(final NodeGridFeature feature) {
		return feature.gridSize;
	}

	static NodeGrid getGrid(final NodeGridFeature feature) {
		return feature.grid;
	}

	static GridIndex setGridIndex(final NodeGridFeature feature, final GridIndex gridIndex) {
		feature.gridIndex = gridIndex;
		return gridIndex;
	}

	static GridIndex getGridIndex(final NodeGridFeature feature) {
		return feature.gridIndex;
	}

	/**
	 * The key that the post layout stage drops; the same as NODE_GRID_KEY.
	 */
	static final Object DP_KEY_GRID = NODE_GRID_KEY;

	static NodeGrid getGridDataOf(final NodeGridFeature feature) {
		return getGrid(feature);
	}

	/**
	 * A provider that answers the feature's current grid for any key.
	 */
	static DataProvider getGridProvider(final NodeGridFeature feature) {
		return key -> feature.grid;
	}

	/**
	 * The value every node shares in the grid: the grid itself.
	 */
	static Object getGroupValue(final NodeGridFeature feature) {
		return feature.grid;
	}
}
