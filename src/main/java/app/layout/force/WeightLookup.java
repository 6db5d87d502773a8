package app.layout.force;

import app.graph.Node;
import app.layout.force.grid.NodeWeight;

/**
 * NodeWeight that reads each node's weight from its NodeState in the NodeContext.
 */
class WeightLookup implements NodeWeight
{
   private final NodeContext graphInformation;
   private final LayoutModel model;

   WeightLookup(LayoutModel model, NodeContext graphInformation)
   {
      this.model = model;
      this.graphInformation = graphInformation;
   }

   @Override
   public double getWeight(Node node)
   {
      NodeState state = graphInformation.getNodeState(node);
      // A node with no state in the context counts as weight 0 instead of failing.
      return state == null ? 0 : state.getWeight();
   }
}
