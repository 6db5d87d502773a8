package app.layout;

import app.graph.Edge;
import graph.routing.GraphLayout;

import java.util.Comparator;

/**
 * Orders edges by the center of their target node, X when horizontal is true, Y otherwise. The
 * direction factor scales the result, so -1 reverses the order and 0 makes every pair equal.
 */
final class NodePositionComparator implements Comparator {
    
    /**
     * Starts at 1 and is multiplied into every result.
     */
    private int direction;
    private final boolean horizontal;

    public int getDirection() {
        return direction;
    }
    
    public void setDirection(int i) {
        this.direction = i;
    }
    
    NodePositionComparator(final boolean horizontal) {
        this.direction = 1;
        this.horizontal = horizontal;
    }

    public int compare(final Object o1, final Object o2) {
        int res;
        final Edge e1 = (Edge)o1;
        final Edge e2 = (Edge)o2;
        // Both edges are expected to belong to a LayoutGraph; the graph is taken from the first
        // edge only.
        final GraphLayout graph = (GraphLayout)e1.getGraph();

        if(horizontal) {
            // Double.compare puts NaN after every number and -0.0 before 0.0.
            res = Double.compare(graph.getCenterX(e1.target()), graph.getCenterX(e2.target()));
        } else {
            res = Double.compare(graph.getCenterY(e1.target()), graph.getCenterY(e2.target()));
        }
        // For example, centers 10 and 20 give a negative result, which direction -1 turns
        // positive, so the order is reversed.
        return direction* res;
    }
}
