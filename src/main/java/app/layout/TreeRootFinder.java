/*
 * Finds the root of a tree-shaped graph and answers structural queries about it. The root is
 * either passed in, or taken as the first node in the graph's node order that has no incoming
 * edges, and getRoot repeats that search while no root is set. A node's parent comes from its
 * first incoming edge, and a leaf is a node with no outgoing edges. Depth is counted breadth-first
 * from the root.
 */
package app.layout;

import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.graph.ObjectQueue;
import graph.routing.GraphLayout;
import app.util.Maps;

class TreeRootFinder {
    GraphLayout graph;

    Node root;

    public TreeRootFinder(final GraphLayout graph) {
        this.graph = graph;
        // The search runs at once, and root stays null when every node has an incoming edge.
        findRoot();
    }

    public TreeRootFinder(final GraphLayout graph, final Node root) {
        this.graph = graph;
        this.root = root;
    }

    public Node getParent(final Node node) {
        final Edge inEdge = getParentEdge(node);
        return inEdge == null ? null : inEdge.source();
    }

    public Edge getParentEdge(final Node node) {
        return node.inEdges().edge();
    }

    public boolean isRoot(final Node node) {
        return root == node;
    }

    public Node getRoot() {
        if (root == null) {
            findRoot();
        }
        return root;
    }

    public int getDepth() {
        // Unlike getRoot, this does not repeat the search, so a missing root yields -1.
        if (root == null) {
            return -1;
        }
        return computeDepth(root);
    }

    /**
     * Counts levels rather than edges: a lone root gives 1, and root, child, grandchild gives 3,
     * since count keeps the largest depth taken from the queue.
     */
    private int computeDepth(final Node startNode) {
        int count = 1;
        final NodeMap depth = Maps.createNodeMap();
        if (startNode == null) {
            return -1;
        }
        final ObjectQueue queue = new ObjectQueue();
        queue.add(startNode);
        depth.setInt(startNode, count);
        while (!queue.isEmpty()) {
            final Node node = (Node) queue.pop();
            final int _depth = depth.getInt(node);
            if (_depth > count) {
                count = _depth;
            }
            NodeCursor children = node.successors();
            while (children.ok()) {
                final Node child = children.node();
                depth.setInt(child, _depth + 1);
                queue.add(child);
                children.next();
            }
        }
        return count;
    }

    public boolean isLeaf(final Node node) {
        return node.outDegree() == 0;
    }

    private void findRoot() {
        final NodeCursor nodes = graph.nodes();
        while (nodes.ok()) {
            final Node candidate = nodes.node();
            // The first match wins, so with several source nodes the result depends on the node
            // iteration order.
            if (candidate.inDegree() == 0) {
                root = candidate;
                return;
            }
            nodes.next();
        }
    }
}
