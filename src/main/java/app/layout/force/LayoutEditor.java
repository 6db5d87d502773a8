/*
 * Declares the operations that drive a running layout: executing commands, adding and removing
 * nodes, reporting pause and finish state, and changing per-node and per-edge values such as
 * radius, mass, charge, margin, position and edge length.
 */
package app.layout.force;

import app.graph.Edge;
import app.graph.Node;

/**
 * Allows changing and executing the layout.
 *
 */
public interface LayoutEditor {

	/**
	 * Execute a Layout Editor command.
	 */
	void execute(Runnable command);

	void addNode(LayoutRunContext context);

	boolean isPaused();

	void removeNode(LayoutRunContext context);

	boolean isFinished();

	void setEdgeLength(Edge edge, double length);

	void setRadius(Node node, double value);

	void setMass(Node node, double value);

	void setInertia(Node node, double value);

	void setCharge(Node node, double value);

	void setMargin(Node node, double value);

	void setZ(Node node, double value);

	void setPosition(Node node, Position3 position);

	/**
	 * setLocation takes only x and y, while setPosition takes a full 3D position.
	 */
	void setLocation(Node node, double x, double y);

	void resetNode(Node node);

	EdgeState getEdgeData(NodeContext context, Object edge);

	NodeEditor getNodeEditor(NodeContext context, Object node);
}
