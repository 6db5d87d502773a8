package app.layout.force;

/**
 * Gives a layouter its default forces: repulsion between all nodes and attraction along edges.
 */
class DefaultModule implements Visitor {
   public void configure(OrganicLayouter layouter) {
      // Each call builds new force objects, so layouters never share them.
      layouter.addDefaultForce(new GroupAwareRepulsionForce());
      layouter.addDefaultForce(new EdgeForce());
   }
}
