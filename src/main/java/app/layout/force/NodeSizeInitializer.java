package app.layout.force;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.DataProvider;

/**
 * An initializer that assigns a default length to each edge that has none.
 *
 *
 */
class NodeSizeInitializer implements Relaxer {
	
	
	/**
	 * The layout that is used.
	 */
	private OrganicLayouter layout;

	
	NodeSizeInitializer(OrganicLayouter layout) {
		this.layout=layout;
	}

	
	public void relax(LayoutRunContext context, NodeContext model) {
		DataProvider weightMap = model.getGraph().getDataProvider(OrganicLayouter.DP_KEY);
		for (EdgeCursor eit=model.getGraph().edges(); eit.ok(); eit.next ()) {
			Edge edge = eit.edge();
			EdgeState state= model.getEdgeState(edge);
			
			// A length of 0 or exactly 50.0 counts as unset and is replaced; any other value is
			// kept.
			if (state.getLength() != 0
					&& state.getLength() != 50.0)
				continue;
			
			double width = layout.getNodeWidth();
			// A positive mapped value overrides the node width; zero or negative mapped values are
			// ignored.
			if (weightMap != null) {
				double mapped = weightMap.getDouble(edge);
				if (mapped > 0) {
					width = mapped;
				}
			}
			state.setLength(width);
		}
	}
}
