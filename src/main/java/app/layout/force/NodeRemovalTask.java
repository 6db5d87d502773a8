/*
 * A Runnable that removes the stored node from the graph the listener belongs to. That graph is
 * looked up through GraphEventListener.graphOf when the task runs, not when it is built.
 */
package app.layout.force;

import app.graph.Node;

/**
 * A runnable that removes the node.
 *
 *
 */
class NodeRemovalTask implements Runnable {
	
	private final Node originalNode;
	private final GraphEventListener listener;
	
	NodeRemovalTask(GraphEventListener listener, Node originalNode) {
		super();
		this.listener = listener;
		this.originalNode=originalNode;
	}

	public void run() {
		GraphEventListener.graphOf(listener).removeNode(originalNode);
	}
}
