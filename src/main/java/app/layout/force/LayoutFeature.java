package app.layout.force;

/**
 * Base of the modules that add a feature to an organic layouter.
 */
public abstract class LayoutFeature implements Visitor {
   /**
    * Installs the feature; the base adds nothing.
    */
   public void configure(OrganicLayouter layouter) {
   }

   /**
    * Takes the modules of the type off the layouter's list of modules. What they added stays.
    */
   protected static void removeModules(OrganicLayouter layouter, Class type) {
      // Walks a copy of the module list, because removing modules from the live list while
      // iterating it would disturb the loop.
      for (Object module : new java.util.ArrayList<>(layouter.getModules())) {
         if (type.isInstance(module)) {
            // Only the layouter's list changes; what the module configured stays in place.
            layouter.removeModule((Visitor) module);
         }
      }
   }
}
