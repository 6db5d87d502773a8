package app.layout.force;

import app.graph.Node;

/**
 * A runnable that updates the node mapped to the original node.
 *
 *
 */
class NodeRestoreTask implements Runnable {
	
	private final Node originalNode;
	private final GraphEventListener listener;
	
	NodeRestoreTask(GraphEventListener listener, Node originalNode) {
		super();
		this.listener = listener;
		this.originalNode=originalNode;
	}

	/**
	 * The original may have no mapped node when the task runs; then nothing is updated.
	 */
	public void run() {

		// Don't do anything with an empty reference.
		Node node=GraphEventListener.graphOf(listener).getMappedNode(originalNode);
		if (node==null)
			return;
			
		// Argument order is mapped node first, original second.
		listener.updateNode(node, originalNode);
	}
}
