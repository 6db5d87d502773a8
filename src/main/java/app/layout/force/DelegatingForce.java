/*
 * Fills the accumulator by passing the node's original vertex to the layouter's delegate force.
 */
package app.layout.force;

public class DelegatingForce implements ForceCalculator {
   public Position3 calculate(NodeState node, LayoutRunContext context, ForceAccumulator force) {
      context.getLayouter().getDelegateForce().apply(node.getOriginal(), force);
      return force;
   }
}
