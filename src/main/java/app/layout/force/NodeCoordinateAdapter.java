package app.layout.force;

import app.layout.source.LayoutNode;

/**
 * An adapter that encapsulates a LayoutNode for the {@link PositionAccessor} interface.
 * 
 *
 */
class NodeCoordinateAdapter implements PositionAccessor {

	
	private final LayoutNode node;

	/**
	 * Every getter and setter goes straight to the wrapped node, so values are never cached here.
	 */
	NodeCoordinateAdapter(LayoutNode node) {
		this.node=node;
	}
	
	// interface PositionAccessor
	public double getX() {
		return node.getX();
	}
	
	// interface PositionAccessor
	public double getY() {
		return node.getY();
	}

	// interface PositionAccessor
	public double getWidth() {
		return node.getWidth();
	}

	public void setY(double f) {
		 node.setY(f);
	}

	// interface PositionAccessor
	public double getHeight() {
		return node.getHeight();
	}

	// interface PositionAccessor
	public void setZ(double f) {
		 node.setZ(f);
	}

	// interface PositionAccessor
	public double getZ() {
		return node.getZ();
	}
}
