package app.layout.force;

import app.graph.Edge;
import app.graph.Node;
import graph.routing.GraphLayout;

/**
 * Gives force-directed layout algorithms access to the node and edge states
 * and to the parameters of the current layout.
 */
public interface LayoutContext {
    /**
     * Get the state instance for the given node.
     *
     * @param n
     *            the node
     * @return the state for the given node
     */
    public NodeState getNodeState(Node n);

    /**
     * Get the state instance for the given edge.
     *
     * @param e
     *            the edge
     * @return the state for the given edge
     */
    public EdgeState getEdgeState(Edge e);

    /**
     * Returns the number of nodes in the graph.
     *
     * @return the number of nodes in the graph
     */
    public int getNodeCount();

    /**
     * Return the multiplier on force between adjacent nodes.
     *
     * @return attraction factor
     */
    public double getAttractionFactor();

    /**
     * Return the multiplier on force between repelling nodes.
     *
     * @return repulsion factor
     */
    public double getRepulsionFactor();

    /**
     * Return the step size for force-based layout iterations.
     *
     * @return time step
     */
    public double getTimeStep();

    /**
     * Return the minimum node separation distance.
     *
     * @return minimum distance
     */
    public double getMinDistance();

    /**
     * Return the radius of repulsion for nodes.
     *
     * @return node repulsion radius
     */
    public double getNodeRadius();

    /**
     * Return the strength of gravitational pull toward center.
     *
     * @return gravity intensity
     */
    public double getGravity();

    /**
     * Return the damping value.
     *
     * @return damping factor
     */
    public double getDamping();

    /**
     * Return the tolerance.
     *
     * @return change tolerance
     */
    public double getTolerance();

    /**
     * Return the center of gravity for the layout algorithm.
     *
     * @return center of gravity
     */
    public Position3 getPosition();

    /**
     * Return the maximum number of iterations to use in layout.
     *
     * @return maximum number of iterations
     */
    public int getMaxIterations();
    
    /**
     * Returns the graph to be laid out.
     * @return the graph to be laid out
     */
    public GraphLayout getGraph();
    
}
