/*
 * Sets the force to a random vector, each component drawn between -1 and 1 from the run's random
 * source.
 */
package app.layout.force;

class RandomJitter3D implements ForceCalculator {
   public Position3 calculate(NodeState node, LayoutRunContext context, ForceAccumulator force) {
      force.set(context.getRandom().nextDouble(-1.0, 1.0), context.getRandom().nextDouble(-1.0, 1.0), context.getRandom().nextDouble(-1.0, 1.0));
      return force;
   }
}
