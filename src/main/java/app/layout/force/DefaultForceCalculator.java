package app.layout.force;

import java.util.List;

/**
 * Adds up the forces of the models, each computed into a fresh vector.
 */
class DefaultForceCalculator implements LayoutEvent {
   public Position3 calculate(NodeState node, LayoutRunContext context, List models, ForceAccumulator result) {
      result.reset();
      ForceAccumulator single = new ForceVector();
      for (Object model : models) {
         // Each model gets a zeroed vector, so a force that adds onto its input does not also
         // carry the previous model's force.
         single.reset();
         // The returned vector is added, which need not be single.
         result.add(((ForceCalculator) model).calculate(node, context, single));
      }
      return result;
   }
}
