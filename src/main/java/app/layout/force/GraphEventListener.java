package app.layout.force;

import app.graph.Edge;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.DynamicGraph;

/**
 * This listener listens to graph events and schedules the matching
 * updates at the layouter.
 */
public class GraphEventListener implements GraphListener {
	private IncrementalLayouter layouter;
	private DynamicGraph graph;

	/**
	 * Creates a GraphEventListener for the specified layouter and graph.
	 * @param layouter the layouter to notify
	 * @param graph the graph to listen
	 */
	public GraphEventListener(final IncrementalLayouter layouter, final DynamicGraph graph) {
		// Both arguments are checked here, so a null fails at construction instead of at the first
		// graph event.
		if (layouter == null) {
			throw new NullPointerException("layouter must not be null");
		}
		if (graph == null) {
			throw new NullPointerException("graph must not be null");
		}
		this.layouter = layouter;
		this.graph = graph;
	}

	/**
	 * Listens for new and removed nodes and edges and schedules
	 * the respective updates at the layouter.
	 */
	public void onGraphEvent(final GraphEvent event) {
		// Event types not handled below are ignored. Each type triggers at most one update.
		final int id = event.getType();

		if (id == GraphEvent.NODE_CREATION || id == GraphEvent.NODE_REINSERTION) {
			addNode((Node) event.getData());
		}
		if (id == GraphEvent.EDGE_CREATION || id == GraphEvent.EDGE_REINSERTION) {
			addEdge((Edge) event.getData());
		}
		if (id == GraphEvent.POST_NODE_REMOVAL) {
			removeNode((Node) event.getData());
		}
		if (id == GraphEvent.POST_EDGE_REMOVAL) {
			removeEdge((Edge) event.getData());
		}
	}

	/**
	 * Processes a {@link GraphEvent} for a removed edge and schedules the respective
	 * actions by using a {@link EdgeRemovalUpdate} instance.
	 * @param edge the removed edge
	 */
	protected void removeEdge(final Edge edge) {
		// This only queues the update at the layouter; the graph itself is not changed here.
		layouter.scheduleUpdate(new EdgeRemovalUpdate(this, edge));
	}

	/**
	 * This method is called when an edge update occurred. The default behavior removes
	 * the old edge from the graph and adjusts the neighbors of both end nodes of the new edge.
	 * @param oldEdge the edge before the update occurred
	 * @param newEdge the new edge after the update occurred
	 */
	protected void updateEdge(final Edge oldEdge, final Edge newEdge) {
		// The old edge is removed before the stiffness of the new edge's end node neighbors is
		// raised.
		graph.removeEdge(oldEdge);
		adjustNeighbors(newEdge.source());
		adjustNeighbors(newEdge.target());
	}

	/**
	 * Processes a {@link GraphEvent} for a removed node and schedules the respective
	 * actions by using a {@link NodeRemovalTask} instance.
	 * @param node the removed node
	 */
	protected void removeNode(final Node node) {
		layouter.scheduleUpdate(new NodeRemovalTask(this, node));
	}

	/**
	 * This method is called when a node update occurred. The default behavior removes
	 * the old node from the graph and adjusts the neighbors of the new node.
	 * @param oldNode the node before the update occurred
	 * @param newNode the new node after the update occurred
	 */
	protected void updateNode(final Node oldNode, final Node newNode) {
		graph.removeNode(oldNode);
		adjustNeighbors(newNode);
	}

	/**
	 * Processes a {@link GraphEvent} for a newly created edge and schedules
	 * the respective actions by using a {@link EdgeAdditionUpdate} instance.
	 * @param edge the added edge
	 */
	protected void addEdge(final Edge edge) {
		layouter.scheduleUpdate(new EdgeAdditionUpdate(this, edge));
	}

	/**
	 * Processes a {@link GraphEvent} for a newly created node and schedules the respective
	 * actions by using a {@link NodeRestoreTask} instance.
	 * @param node the added node
	 */
	protected void addNode(final Node node) {
		layouter.scheduleUpdate(new NodeRestoreTask(this, node));
	}

	/**
	 * Raises the stiffness value of each neighbor of the given node by 0.5,
	 * limited to 1.0.
	 */
	protected void adjustNeighbors(final Node node) {
		// The cursor is advanced at the end of the loop body, not in the for header.
		for (final NodeCursor it = node.neighbors(); it.hasCurrent();) {
			final Node neighbor = it.node();
			final NodeState state = layouter.getNodeState(neighbor);
			// A neighbor without node state starts from 0, so it ends up at 0.5.
			double val = 0;
			if (state != null) {
				val = state.getStiffness();
			}
			// 1 / 2f is 0.5. A stiffness of 0.2 becomes 0.7, and 0.7 becomes 1.0 through the cap.
			// The value is written to the layouter's stiffness data, not to the node state.
			layouter.getStiffnessData().setDouble(neighbor, Math.min(1.0, val + 1 / 2f));
			it.next();
		}
	}

	/**
	 * Package-level access for the scheduled update classes.
	 */
	static DynamicGraph graphOf(final GraphEventListener listener) {
		return listener.graph;
	}
}
