package app.layout.force;

/**
 * Moves a node along its force, damped by a {@link GainModel} and by the node's stiffness, and
 * never further than the temperature: the layout's scale times the step factor of the current step.
 */
class DefaultLayoutFeedback implements LayoutFeedback {
   private GainModel gain;
   private LayoutContext3 run;

   public void move(NodeEditor node, Position3 force, LayoutContext3 context) {
      if (run != context) {
         run = context;
         gain = new GainModel();
      }
      double temperature = context.getScale() * context.getEnergy();
      double length = force.getMagnitude();
      double factor = temperature * gain.computeDisplacement(node, context) * (1 - node.getStiffness());
      if (length * factor > temperature) {
         factor = temperature / length;
      }
      node.moveBy(force.getX() * factor, force.getY() * factor, force.getZ() * factor);
   }
}
