package app.layout.force;

/**
 * Lets a layout go on until it has made the context's maximum number of steps. The step factor
 * falls linearly from 1 to 0.05 over them.
 */
class DefaultStopCriterion implements ForceFilter {
   public boolean isApplicable(LayoutRunContext context) {
      return context.getIterations() < context.getGraph().getMaxIterations();
   }

   public double getWeight(LayoutRunContext context) {
      // For example, 25 of 100 steps gives 0.75; from 95 steps on it stays at 0.05.
      return Math.max(0.05, 1 - (double) context.getIterations() / context.getGraph().getMaxIterations());
   }
}
