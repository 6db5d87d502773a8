package app.layout.force;

import app.graph.Edge;
import app.graph.Node;
import graph.routing.GraphLayout;

/**
 * <p>
 * Adapter for accessing the graph being laid out and the node and edge layout
 * state of the given layout operation.
 * </p>
 * <p>
 * <b>Note:</b> When no layout context is active, the methods of this class
 * return <code>null</code>.
 * </p>
 * 
 */
public class GraphAdapter extends AbstractGraphAdapter {

    /**
     * Instantiates a GraphAdapter for the specified layout operation.
     *
     * @param operation
     */
    public GraphAdapter(OrganicLayouter operation) {
        // Every lookup is delegated to operation.getContext(), so results follow whatever layout
        // is currently running.
        super();
        this.operation = operation;
    }

    /**
     * @return the underlying graph implementation
     */
    public GraphLayout getGraphImpl() {
        LayoutContext lc = this.operation
                .getContext();
        // Returns null when no layout is active.
        if (lc == null)
            return null;
        return lc.getGraph();
    }

    /**
     * Obtains the node of the graph being laid out that corresponds to the
     * given object.
     *
     * @param n
     * @return the node being visualized. Returns <code>null</code> if the node
     *         is not found in the graph being laid out, or if no layout is
     *         currently occurring.
     * @throws NullPointerException
     *             if the node is <code>null</code>.
     */
    public Node toNode(Object n) {
        if (n == null)
            throw new NullPointerException(
                    "Node must not be null");

        GraphLayout graph = getGraphImpl();
        if (graph == null)
            return null;

        return graph.findNode(n);
    }

    /**
     * Obtains the edge of the graph being laid out that corresponds to the
     * given object.
     *
     * @param e
     * @return the edge being visualized. Returns <code>null</code> if the edge
     *         is not found in the graph being laid out, or if no layout is
     *         currently occurring.
     * @throws NullPointerException
     *             if the edge is <code>null</code>.
     */
    public Edge toEdge(Object e) {
        if (e == null)
            throw new NullPointerException(
                    "Edge must not be null");

        GraphLayout graph = getGraphImpl();
        if (graph == null)
            return null;

        return graph.findEdge(e);
    }

    /**
     * Obtains the <code>NodeState</code> instance associated with a
     * <code>Node</code> in the current graph.
     *
     * @param n
     *            the <code>Node</code> for which a state object is to be
     *            returned
     * @return the <code>NodeState</code> instance for the given node. If
     *         the given node is not in the current graph, or if no layout
     *         context is active, <code>null</code> is returned.
     */
    public NodeState getNodeState(Node n) {
        // Map to the node of the graph being laid out
        n = toNode(n);
        // The graph check excludes nodes that are no longer in any graph.
        if (n == null || n.getGraph() == null)
            return null;

        LayoutContext c = this.operation
                .getContext();

        // A missing context shows up as a NullPointerException, which is mapped to a null return.
        try {
            return c.getNodeState(n);
        } catch (NullPointerException e1) {
            // ignore
        }
        return null;
    }

    /**
     * Obtains the <code>EdgeState</code> instance associated with an
     * <code>Edge</code> in the current graph.
     *
     * @param e
     *            the <code>Edge</code> for which a state object is to be
     *            returned
     * @return the <code>EdgeState</code> instance for the given edge. If
     *         the given edge is not in the current graph, or if no layout
     *         context is active, <code>null</code> is returned.
     */
    public EdgeState getEdgeState(Edge e) {
        // Map to the edge of the graph being laid out
        e = toEdge(e);
        if (e == null || e.getGraph() == null)
            return null;

        LayoutContext c = this.operation
                .getContext();

        try {
            return c.getEdgeState(e);
        } catch (NullPointerException npe) {
            // ignore
        }
        return null;
    }
    
    /**
     * Get an <code>EdgeView</code> for the given edge from the given
     * representation.
     *
     * @param model
     *            the representation to look the edge up in
     * @param e
     *            the edge
     * @return edge representation representing the edge
     */
    public EdgeState getEdgeView(NodeContext model, Object e) {
        // An edge that already belongs to the current graph is used directly; any other object is
        // looked up. An edge from another graph yields null when it is not found.
        Edge edge = (e instanceof Edge
                && ((Edge) e).getGraph() == getGraphImpl() ? (Edge) e : toEdge(e));
        return model.getEdgeState(edge);
    }

    /**
     * Get a <code>NodeView</code> for the given node from the given
     * representation.
     *
     * @param model
     *            the representation to look the node up in
     * @param n
     *            the node
     * @return node representation representing the node
     */
    public NodeEditor getNodeView(NodeContext model, Object n) {
        Node node;

        // use the node directly if it belongs to the graph being laid out
        node = (n instanceof Node
                && ((Node) n).getGraph() == getGraphImpl() ? (Node) n : toNode(n));

        if (node == null)
            return null;

        return model.getEditor(node);
    }
}
