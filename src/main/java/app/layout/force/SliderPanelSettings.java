/*
 * Settings that switch off the default forces and use a BasicForceSet instead, registering its
 * pre-processor, initializer and finalizer and adding its repulsion and attraction as weighted
 * forces, with getForceScale passed to each. The primary and secondary amounts read and set the
 * modes of the BasicPrimaryForce and BasicSecondaryForce built by the factory methods.
 */
package app.layout.force;

public class SliderPanelSettings extends ForceLayoutSettings {
   public void visit(LayoutConfiguration configuration) {
      super.visit(configuration);
      configuration.setDefaultForcesEnabled(false);
      BasicForceSet forces = new BasicForceSet();
      configuration.addPreProcessor(forces.getPreProcessor());
      configuration.addInitializer(forces.getInitializer());
      configuration.addFinalizer(forces.getFinalizer());
      double scale = this.getForceScale();
      configuration.addForce(new WeightedForce(forces.getRepulsionForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0, scale));
      configuration.addForce(new WeightedForce(forces.getAttractionForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0, scale));
   }

   ForceCalculator createPrimaryForce() {
      return new BasicPrimaryForce();
   }

   ForceCalculator createSecondaryForce() {
      return new BasicSecondaryForce();
   }

   /**
    * The cast depends on createSecondaryForce having produced the wrapped force.
    */
   public void setSecondaryAmount(int amount) {
      ((BasicSecondaryForce)this.secondaryForce.getForce()).setMode(amount);
   }

   public void setPrimaryAmount(int amount) {
      ((BasicPrimaryForce)this.primaryForce.getForce()).setMode(amount);
   }

   public int getSecondaryAmount() {
      return ((BasicSecondaryForce)this.secondaryForce.getForce()).getMode();
   }

   public int getPrimaryAmount() {
      return ((BasicPrimaryForce)this.primaryForce.getForce()).getMode();
   }
}
