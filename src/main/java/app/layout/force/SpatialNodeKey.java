/*
 * A value key that pairs a node reference with its layout node, either taken from a LayoutSource
 * or passed in directly. Two keys are equal when both parts are equal, with null matching null.
 */
package app.layout.force;

import app.layout.source.LayoutNode;
import app.layout.source.LayoutSource;
import app.layout.source.NodeRef;

/**
 * Key view for LayoutSource elements, made of a node reference and its layout node.
 */
class SpatialNodeKey {
	
	
	private final NodeRef node;
	private final LayoutNode layoutNode;

	
	SpatialNodeKey (LayoutSource source) {
		node = source.getNodeRef();
		layoutNode = source.getLayoutNode();
	}
	SpatialNodeKey (NodeRef node, LayoutNode layoutNode) {
		this.node = node;
		this.layoutNode = layoutNode;
	}

	public NodeRef getNode() {
		return node;
	}

	public LayoutNode getLayoutNode() {
		return layoutNode;
	}

	@Override
	public boolean equals(Object o) {
		if ( this==o ) 
			return true;
		if ( (o==null) || (getClass() != o.getClass()))
			return false;

		SpatialNodeKey that=(SpatialNodeKey) o;
		if (node!=null ? !node.equals(that.node) : that.node != null)
			return false;
		if (layoutNode!=null ? !layoutNode.equals(that.layoutNode): that.layoutNode !=null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Computes 31*hash(node)+hash(layoutNode), counting null as 0. This matches equals, so
		// equal keys hash alike.
		return 31*(node!=null ? node.hashCode() : 0)+(layoutNode!=null ? layoutNode.hashCode() : 0) ;
	}
}
