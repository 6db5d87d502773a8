package app.layout.force;

import app.geom.Segment;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeCursor;

/**
 * A force between a node and the edges of the other nodes.
 *
 */
public class NodeAvoidanceForce implements ForceCalculator {

	private double padding;
	private boolean bounded;

	/**
	 * @return true if only edges that cross the box around the node are considered.
	 */
	public boolean isBounded() {
		return bounded;
	}

	/**
	 * If true, only edges that cross the box around the node are considered.
	 */
	public void setBounded(boolean bounded) {
		this.bounded = bounded;
	}

	/**
	 * Constructs a new node avoidance force that can be adjusted with the padding property.
	 */
	public NodeAvoidanceForce() {
		super();
		this.padding=50;
		this.bounded=false;
	}
	
	/**
	 * Get the node-padding. The default is 50.
	 * @see #setPadding(double)
	 */
	public double getPadding() {
		return padding;
	}

	/**
	 * Sets the padding added to the node radius and used for the size of the box around the node.
	 * @param padding The padding.
	 */
	public void setPadding(double padding) {
		this.padding = padding;
	}

	public Position3 calculate(NodeState state,
			LayoutRunContext context, ForceAccumulator result) {

		Node n = state.getNode();
		LayoutContext layout = context.getGraph();
		Position3 nodePos = state.getPosition();
		double x0 = nodePos.getX(), y0 = nodePos.getY(), z0=nodePos.getZ();
		
		// The box extends 5·padding each way in x and y, e.g. 250 for the default 50, 500 wide.
		double range = 5*padding;

		/*
		 * Determine a box around the source node middle.
		 * This box is used to check if an edge passes near the node.
		 */
		double rx = x0 - range;
		double ry = y0 - range;
		double rw = range * 2;
		
		double F, Fx=0, Fy=0, Fz=0;

		// Check the outgoing edges of all other nodes
		for (NodeCursor nit=layout.getGraph().nodes(); nit.ok(); nit.next ()) {
			Node n1 = nit.node();
			// Only edges of other nodes count, and nodes without outgoing edges are skipped early.
			if (n1 == n || n1.firstOutEdge() == null)
				continue;

			Position3 sourcePos= layout.getNodeState(n1).getPosition();
			double x1 = sourcePos.getX();
			double y1 = sourcePos.getY();
			double z1 = sourcePos.getZ();

			double dx=x0-x1, dy=y0-y1, dz=z0-z1;

			// Inverse distance to the edge's source node, clamped so a coincident node does not
			// divide by zero.
			double dL = Math.sqrt(dx*dx + dy*dy + dz*dz);
			dL = Math.max(dL, 0.001);
			dL =1/dL;

			for (Edge e = n1.firstOutEdge();
			e != null; e = e.nextOutEdge()) {

				// Edges ending at this node are ignored so a node is not pushed by its own
				// incoming edges.
				if (e.target() == n)
					continue;

				// Strength scale sqrt((padding+radius)² + length²); padding 50, radius 10, length
				// 100 give about 116.6.
				double edgeLength = layout.getEdgeState(e).getLength();
				double dis = padding + state.getRadius();
				dis = Math.sqrt(dis*dis + edgeLength * edgeLength);

				Position3 targetPos =layout.getNodeState(e.target()).getPosition();

				// The box test uses x and y only, so z never excludes an edge.
				if (bounded && !Segment.intersectsBox(rx, ry, rx + rw, ry + rw,  
						x1, y1,
						targetPos.getX(), targetPos.getY()))
					continue;

				double ex=targetPos.getX()-x1;
				double ey=targetPos.getY()-y1;
				double ez=targetPos.getZ()-z1;
					
				double len=Math.sqrt(ex*ex + ey*ey + ez*ez);
				// Degenerate edges whose endpoints coincide give no direction and are skipped.
				if (len < 0.001)
					continue;
				
				double d1 = 1/len;
				// projection of the node onto the edge direction
				double pn = (dx*ex + dy*ey + dz*ez) * d1;
				// p is the offset to the node with its component along the edge removed, i.e. the
				// perpendicular from the edge line.
				double t = -pn * d1;
				double px = dx + t * ex;
				double py = dy + t * ey;
				double pz = dz + t * ez;

				// squared distance from the node to the edge line
				double d2 = px * px + py * py + pz * pz;

				// fix peak
				if (d2 < 0.001)
					d2 = 0.001;

				// force split into a part along the edge and a part perpendicular to it
				double a = -pn;
				// a and b are the positions of the edge's start and end along the edge, measured
				// from the foot of the perpendicular.
				double b = a + len;
				double invB = 1 / Math.sqrt(b * b + d2);
				// F acts along the edge, Fp perpendicular to it; both grow with the strength
				// scale.
				F = (invB - dL) * d1 * dis;
				double Fp = (b * invB - a * dL) * dis / d2;
				Fx += ex * F + px * Fp;
				Fy += ey * F + py * Fp;
				Fz += ez * F + pz * Fp;
				
			}
		}

		// The summed force overwrites the accumulator instead of adding to it.
		result.set(Fx, Fy, Fz);
		
		return result;
	}
}
