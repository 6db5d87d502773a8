package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;

/**
 * Repulsive force between a node and every other node of the graph that is
 * not fixed. The distance is measured between the nodes' radii.
 * 
 */
class RepulsionForce implements ForceCalculator {
    private int exponent = 2;

    /**
     * Determines the shape of the repulsive force function.
     *
     * @param exponent
     *            shape of the repulsive force shape
     */
    public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    /**
     * Returns the shape of the repulsive force function.
     *
     * @return shape of the repulsive force shape
     */
    public int getExponent() {
        return exponent;
    }

    public Position3 calculate(NodeState node,
            LayoutRunContext context, ForceAccumulator force) {
        // Get current node's info
        Node n1 = node.getNode();
        Position3 p1 = node.getPosition();
        LayoutContext layout = context.getContext();
        double r1 = node.getRadius();

        // Loop over nodes
        for (NodeCursor nc = layout.getGraph()
                .nodes(); nc.ok(); nc.next()) {
            Node n2 = nc.node();
            if (n2 == n1) {
                continue;
            }
            NodeState node2 = layout.getNodeState(n2);
            // Fixed nodes exert no repulsion, but the node being computed is still pushed even if
            // it is fixed.
            if (node2.isFixed()) {
                continue;
            }

            Position3 p2 = node2.getPosition();
            // Points from the other node toward this one, so the force pushes them apart.
            double dx = p1.getX() - p2.getX();
            double dy = p1.getY() - p2.getY();
            double dz = p1.getZ() - p2.getZ();
            double dl = Math.sqrt((dx * dx) + (dy * dy)
                    + (dz * dz));
            if (dl == 0) {
                continue;
            }

            // Get overlap radii for each node
            double rs = r1 + node2.getRadius();
            // The gap between the nodes' surfaces is floored at 0.001, so overlapping nodes get a
            // large but finite force.
            double gap = Math.max(dl - rs, 0.001);

            // Resolve force vector relative to the this
            // overlap information
            double spring = context.getSpringLength();
            double factor = 1;
            switch (exponent) {
            case 1:
                factor = spring / (gap * dl);
                break;
            case 2:
                // Dividing by dl normalises the direction; e.g. spring 10, gap 5 and dl 10 give
                // 4/10 = 0.4 per unit of offset.
                factor = spring * spring
                        / (gap * gap * dl);
                break;
            default:
                double plus = spring / gap;
                factor = ForceMath.pow(
                        plus,
                        exponent)
                        / dl;
            }

            // Now compose the info for the node
            force.add(factor * dx, factor * dy, factor * dz);
        }
        return force;
    }

}
