package app.layout.force;

/**
 * The stages and forces a settings object puts in place of a layouter's defaults: group data
 * before the layout, a random start, group sizes at the end, repulsion between all nodes and
 * attraction along edges.
 */
class BasicForceSet {
   private final Relaxer preProcessor;
   private final Relaxer initializer;
   private final Relaxer finalizer;
   private final ForceCalculator repulsionForce;
   private final ForceCalculator attractionForce;

   BasicForceSet() {
      // Every default stage is created per set, so two sets share no state; the bounds updater
      // gets its own GroupLayoutState.
      this(new ClusterMembershipUpdater(), new DefaultInitStage(), new GroupBoundsUpdater(new GroupLayoutState()), new GroupAwareRepulsionForce(), new EdgeForce());
   }

   /**
    * The fields are final, so using a different stage takes a new set.
    */
   BasicForceSet(Relaxer preProcessor, Relaxer initializer, Relaxer finalizer, ForceCalculator repulsionForce, ForceCalculator attractionForce) {
      this.preProcessor = preProcessor;
      this.initializer = initializer;
      this.finalizer = finalizer;
      this.repulsionForce = repulsionForce;
      this.attractionForce = attractionForce;
   }

   Relaxer getPreProcessor() {
      return preProcessor;
   }

   Relaxer getInitializer() {
      return initializer;
   }

   Relaxer getFinalizer() {
      return finalizer;
   }

   ForceCalculator getRepulsionForce() {
      return repulsionForce;
   }

   ForceCalculator getAttractionForce() {
      return attractionForce;
   }
}
