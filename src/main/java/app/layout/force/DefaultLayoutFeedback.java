package app.layout.force;

/**
 * Moves a node along its force divided by the node's mass, damped by a {@link GainModel} and by
 * the node's stiffness, and never further than the temperature: the layout's scale times the step
 * factor of the current step. A node without mass moves by the temperature along its force.
 */
class DefaultLayoutFeedback implements LayoutFeedback {
   private GainModel gain;
   private LayoutRunContext run;

   public void move(NodeEditor node, Position3 force, LayoutRunContext context) {
      // A new gain model for each run, so gain history from one run does not carry into the next.
      if (run != context) {
         run = context;
         gain = new GainModel();
      }
      double temperature = context.getScale() * context.getEnergy();
      double length = force.getMagnitude();
      double mass = node.getMass();
      double factor = temperature * gain.computeDisplacement(node, context) * (1 - node.getStiffness());
      // The cap: if the move divided by mass would exceed the temperature, the node moves exactly
      // the temperature. For example, temperature 10, length 5, factor 4 and mass 1 give 20 > 10,
      // so factor becomes 2 and the move is 10. A zero force never reaches the division.
      if (length * factor > temperature * mass) {
         factor = temperature / length;
      } else if (mass > 0) {
         factor /= mass;
      }
      node.moveBy(force.getX() * factor, force.getY() * factor, force.getZ() * factor);
   }
}
