package app.layout.force.grid;

import app.graph.Node;

/**
 * How much a node counts in the cell it lies in.
 */
public interface NodeWeight {
   /**
    * Weights are summed per cell; the grid copes with a zero total.
    */
   double getWeight(Node node);
}
