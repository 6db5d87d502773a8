package app.layout.force;

/**
 * A {@link NodeGridFeature} whose forces work on the grid: every node is pushed away from the
 * other cells ({@link ClusterForce}) and, through the delegate force, from the nodes near it
 * ({@link ClusterNeighborhoodForce} by default). The grid is refreshed at every step.
 */
public class ClusterLayout extends NodeGridFeature {
   private double strength = 50;
   private int exponent = 2;
   /**
    * ClusterDelegateForce reads this on every call.
    */
   private ClusterForceBase delegate = new ClusterNeighborhoodForce(this, null);

   public ClusterLayout() {
   }

   public ClusterLayout(final int gridSize) {
      super(gridSize);
   }

   public void configure(OrganicLayouter layouter) {
      super.configure(layouter);
      // super.configure runs first, so the grid feature's own setup comes before these stages and
      // forces.
      layouter.addStepStage(new ResetListener(this));
      layouter.addStepModel(new ClusterForce(this, null));
      layouter.addStepModel(new ClusterDelegateForce(this, null));
   }

   /**
    * The distance at which the repulsion between two nodes has length 1.
    */
   public void setStrength(double strength) {
      // For example, strength 50, exponent 2 and gap 25 give a repulsion of length 4.
      this.strength = strength;
   }

   public void setExponent(int exponent) {
      // A larger exponent makes the repulsion fall faster at gaps above the strength and rise
      // faster at gaps below it.
      this.exponent = exponent;
   }

   static double getStrength(ClusterLayout layout) {
      return layout.strength;
   }

   static int getExponent(ClusterLayout layout) {
      return layout.exponent;
   }

   static ClusterForceBase getDelegate(ClusterLayout layout) {
      return layout.delegate;
   }
}
