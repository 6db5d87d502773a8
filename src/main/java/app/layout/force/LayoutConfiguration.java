package app.layout.force;

/**
 * What a settings object fills: the parts of a force layout, run in the order of their names:
 * preprocessors, initializers, forces at every step, finalizers, postprocessors. Graph observers
 * are told before and after.
 */
public interface LayoutConfiguration {
   void addGraphObserver(GraphObserver observer);

   void addPreProcessor(Relaxer stage);

   void addInitializer(Relaxer stage);

   void addForce(WeightedForce force);

   void addFinalizer(Relaxer stage);

   void addPostProcessor(Relaxer stage);

   /**
    * Switches the default repulsion and edge attraction on or off.
    */
   void setDefaultForcesEnabled(boolean enabled);
}
