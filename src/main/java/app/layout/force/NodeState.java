package app.layout.force;

import app.graph.Node;

/**
 * NodeState defines basic read-access to node data
 * 
 *
 */
public interface NodeState {

	/**
	 * A container that specifies the location
	 * @return The node's position.
	 */
	Position3 getPosition();
	
	/**
	 * The x-coordinate of the position.
	 * @return The node's x-coordinate
	 */
	double getX();

	/**
	 * The y-coordinate of the position.
	 * @return The node's y-coordinate.
	 * @see #getX()
	 */
	double getY();

	/**
	 * The z-coordinate of the position.
	 * @return The node's z-coordinate.
	 * @see #getX()
	 */
	double getZ();


	/**
	 * The node's width.
	 * @return The node's width (double)
	 */
	double getWidth();
	
	/**
	 * Get the node's size.
	 * @return The size of the node.
	 */
	double getSize();

	/**
	 * The node's depth.
	 * @return The node's depth (double)
	 */
	double getDepth();


	/**
	 * A container that specifies the target location
	 * @return The node's target position.
	 */
	Position3 getTargetPosition();

	/**
	 * @return The node's mass-value.
	 */
	double getMass();

	/**
	 * @return The node's radius (double)
	 */
	double getRadius();

	/**
	 * Get the margin which is outside the radius. 
	 * @return The margin value.
	 */
	double getMargin();

	/**
	 * @return Get the node's speed.
	 */
	double getSpeed();

	/**
	 * @return Get the node's displacement.
	 */
	double getDisplacement();

	/**
	 * @return The actual inertia of the node.
	 */
	double getInertia();

	/**
	 * Get the node's charge property.
	 * @return The node's charge property
	 */
	double getCharge();
	
	/**
	 * @return The wrapped {@link app.graph.Node} reference.
	 */
	Node getNode();

	/**
	 * @return True if the node is the root of its group.
	 */
	boolean isGroupRoot();

	/**
	 * @return The current node snapshot.
	 */	
	NodeState getSnapshot();

	/**
	 * @return True if the node is anchored.
	 */	
	boolean isAnchored();


	/**
	 *
	 * @return True if the node is fixed.
	 */
	boolean isFixed();

	/**
	 * @return True if the node was flagged with the locked property.
	 */
	boolean isLocked();
	
	/**
	 * @return True if the node is hidden.
	 */
	boolean isHidden();

	/**
	 * @return The object the node stands for in the graph the layout was made from.
	 */
	Object getOriginal();

	double getHeight();

	double getCenterX();

	double getCenterY();

	/**
	 * @return The top edge of the node: its y minus half its height.
	 */
	double getLowEdge();

	/**
	 * @return The bottom edge of the node.
	 */
	double getHighEdge();

	/**
	 * @return The left edge of the node: its x minus half its width.
	 */
	double getStartEdge();

	/**
	 * @return The right edge of the node.
	 */
	double getEndEdge();

	/**
	 * @return The room the node keeps after itself.
	 */
	double getSpacing();

	/**
	 * @return The room the node keeps before itself.
	 */
	double getPadding();

	/**
	 * @return The weight of the node, 1.0 by default.
	 */
	double getWeight();

	/**
	 * @return True if a weight was set for the node.
	 */
	boolean hasWeight();

	double getStiffness();

	double getDamping();

	double getPreferredDistance();

	/**
	 * @return The enclosing group node, or null at top level.
	 */
	NodeState getParent();

	/**
	 * @return True if the node has a parent.
	 */
	boolean isNested();

	/**
	 * @return True if the node is a group node with children.
	 */
	boolean isGroup();

	/**
	 * @return The group the node belongs to, compared by identity.
	 */
	Object getGroup();

	/**
	 * @return The node this node is pulled towards, or null.
	 */
	NodeState getAnchor();

	/**
	 * @return True once the node has been taken out of the layout.
	 */
	boolean isRemoved();

	boolean hasColumnConstraint();

	boolean hasRowConstraint();

	/**
	 * @return True if the node may only move up and down.
	 */
	boolean isVerticalOnly();

	/**
	 * @return True if the node may only move sideways.
	 */
	boolean isHorizontalOnly();
}
