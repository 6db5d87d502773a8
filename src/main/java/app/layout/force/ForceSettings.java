package app.layout.force;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;

/**
 * Force acting on a node along its edges. Neighbours whose regions overlap,
 * neighbours in another group and all other neighbours each use their own
 * force calculation mode.
 * 
 */
final class ForceSettings implements ForceCalculator {
    /**
     * Modes: 0 skips the edge, 1 uses a force of 1/length, 2 uses distance/length², and other
     * values raise distance/length to the power of the mode.
     */
    private int defaultMode, groupMode, collisionMode;

    private double scale;

    private static final int OVERLAP_WEIGHT = 100;

    private final EdgeForceLayout outer;

    /**
     * Creates an instance with the default modes and scale.
     */
    ForceSettings(EdgeForceLayout operation) {
        super();
        this.outer = operation;
        defaultMode = 2;
        groupMode = 1;
        collisionMode = 1;
        scale = 1.0d;
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    public void setDefaultMode(int defaultMode) {
        this.defaultMode = defaultMode;
    }

    public int getGroupMode() {
        return groupMode;
    }

    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    /**
     * Return mode used for calculation of collision info
     */
    public int getCollisionMode() {
        return collisionMode;
    }

    /**
     * Set mode used for calculation of collision info.
     */
    public void setCollisionMode(int collisionMode) {
        this.collisionMode = collisionMode;
    }

    /**
     * Return scaling info between group and non-group nodes.
     */
    public double getScale() {
        return scale;
    }

    /**
     * Set scaling info between group and non-group nodes.
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Compute the overlap between overlap regions of the given two nodes.
     */
    private double computeOverlap(NodeState node1,
            NodeState node2) {
        // Exit if node overlap is not enabled
        if (OverlapSupport
                .getGrid(EdgeForceLayout.getOverlapIndex(outer)) == null) {
            return 0.0d;
        }

        // Get overlap regions
        OverlapRegion r1 =
                EdgeForceLayout.getOverlapIndex(outer).getRegion(node1);
        OverlapRegion r2 =
                EdgeForceLayout.getOverlapIndex(outer).getRegion(node2);
        if (r1 == null || r2 == null) {
            return 0.0d;
        }

        // Compute overlap in X dimension
        int xleft1 = r1.getLeft().getIndex();
        int xright1 = r1.getRight().getIndex();
        int xleft2 = r2.getLeft().getIndex();
        int xright2 = r2.getRight().getIndex();
        int xOverlap;
        // How far the line ranges of the regions overlap, e.g. lines 2 to 5 and 4 to 7 give 1.
        // Regions that only touch or lie apart give 0.
        if (xleft1 >= xright2 || xleft2 >= xright1) {
            xOverlap = 0;
        } else {
            xOverlap = Math.min(xright1, xright2) - Math.max(xleft1, xleft2);
        }

        // Compute overlap in Y dimension
        int yleft1 = r1.getTop().getIndex();
        int yright1 = r1.getBottom().getIndex();
        int yleft2 = r2.getTop().getIndex();
        int yright2 = r2.getBottom().getIndex();
        int yOverlap;
        if (yleft1 >= yright2 || yleft2 >= yright1) {
            yOverlap = 0;
        } else {
            yOverlap = Math.min(yright1, yright2) - Math.max(yleft1, yleft2);
        }

        // Compute bounding overlap info: the regions overlap only where both ranges do
        if (xOverlap == 0 || yOverlap == 0) {
            return 0.0d;
        }
        // Both axes are combined by Euclidean length, e.g. 3 and 4 give 5.
        return Math.sqrt(xOverlap * xOverlap + yOverlap
                * yOverlap);
    }

    public Position3 calculate(NodeState node,
            LayoutRunContext context, ForceAccumulator force) {
        // Get current node info
        Node n1 = node.getNode();
        Position3 p1 = node.getPosition();

        // Loop through the edges of the node
        force.reset();
        for (EdgeCursor edges = n1.edges(); edges.ok(); edges
                .next()) {
            Edge edge = edges.edge();
            Node n2 = edge.opposite(n1);
            // Self-loops apply no force.
            if (n2 != n1) {
                LayoutContext layout = context.getContext();
                // Get node state and skip nodes of which one is an
                // ancestor of the other
                NodeState node2 = layout.getNodeState(n2);
                if (EdgeForceLayout.isAncestor(node, node2)
                        || EdgeForceLayout.isAncestor(node2, node)) {
                    continue;
                }

                // Get node and edge force info
                double length = layout.getEdgeState(edge)
                        .getLength();
                int mode = defaultMode;
                double overlap = computeOverlap(node,
                        node2);
                if (overlap > 0) {
                    // Overlap takes priority over the group check: each unit of overlap adds 100
                    // to the length and switches to collisionMode.
                    length = length + overlap
                            * OVERLAP_WEIGHT;
                    mode = collisionMode;
                } else if (node.getGroup() != node2
                        .getGroup()) {
                    length *= scale;
                    mode = groupMode;
                }
                if (mode == 0) {
                    continue;
                }

                // Normalize the displacement vector
                Position3 p2 = node2.getPosition();
                double dx = p2.getX() - p1.getX();
                double dy = p2.getY() - p1.getY();
                double dz = p2.getZ() - p1.getZ();
                double dl = Math
                        .sqrt((dx * dx) + (dy * dy) + (dz * dz));
                // Almost coincident nodes are skipped because their direction cannot be
                // determined.
                if (dl < 0.001) {
                    continue;
                }

                // Avoid division by zero.
                if (length == 0) {
                    length = 0.001;
                }

                // Resolve force factor according to the mode
                double factor = 1;
                switch (mode) {
                case 1:
                    factor = 1 / (length);
                    break;
                case 2:
                    factor = dl / (length * length);
                    break;
                default: {
                    factor = ForceMath.pow(dl / length,
                            mode)
                            / dl;
                }
                }

                // Add the information component
                force.add(factor * dx, factor * dy, factor * dz);
            }
        }
        return force;
    }

}
