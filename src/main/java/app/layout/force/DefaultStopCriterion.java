package app.layout.force;

import app.graph.NodeCursor;

/**
 * Lets a layout go on until it has made the context's maximum number of steps or a step moved no
 * node further than the context's tolerance. The step factor falls linearly from 1 to 0.05.
 */
class DefaultStopCriterion implements ForceFilter {
   public boolean isApplicable(LayoutContext3 state) {
      LayoutContext context = state.getGraph();
      if (state.getIterations() >= context.getMaxIterations()) {
         return false;
      }
      if (state.getIterations() == 0) {
         return true;
      }
      for (NodeCursor c = context.getGraph().nodes(); c.ok(); c.next()) {
         if (context.getNodeState(c.node()).getSpeed() > context.getTolerance()) {
            return true;
         }
      }
      return false;
   }

   public double getWeight(LayoutContext3 state) {
      return Math.max(0.05, 1 - (double) state.getIterations() / state.getGraph().getMaxIterations());
   }
}
