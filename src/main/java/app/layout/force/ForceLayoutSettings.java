package app.layout.force;

/**
 * Settings for an organic layouter: installed as a module, they fill the layouter's configuration
 * with a primary and a secondary force, whose amounts subclasses expose.
 */
public abstract class ForceLayoutSettings extends EdgeForceLayout implements Visitor {
   protected final WeightedForce primaryForce;
   protected final WeightedForce secondaryForce;
   private double forceScale = 1.0;

   protected ForceLayoutSettings() {
      // The factories are called from this constructor, before any subclass field initializer has
      // run, so they must not read subclass fields.
      primaryForce = new WeightedForce(createPrimaryForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0);
      secondaryForce = new WeightedForce(createSecondaryForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0);
   }

   abstract ForceCalculator createPrimaryForce();

   abstract ForceCalculator createSecondaryForce();

   public abstract void setPrimaryAmount(int amount);

   public abstract void setSecondaryAmount(int amount);

   public double getForceScale() {
      return forceScale;
   }

   /**
    * The factor of the forces that subclasses add next to the primary and secondary ones.
    */
   public void setForceScale(double forceScale) {
      this.forceScale = forceScale;
   }

   public void configure(OrganicLayouter layouter) {
      // The layouter itself is the configuration that visit fills.
      visit(layouter);
   }

   public void visit(LayoutConfiguration configuration) {
      // Primary first, then secondary.
      configuration.addForce(primaryForce);
      configuration.addForce(secondaryForce);
   }
}
