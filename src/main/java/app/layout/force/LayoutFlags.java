package app.layout.force;

/**
 * Guard value read by the loops of the force calculators; 0 keeps them running.
 */
final class LayoutFlags {
   /**
    * Because this is 0, a seeded run context always keeps its fixed seed.
    */
   static final int ARTIFICE_ENABLED = 0;

   private LayoutFlags() {
   }
}
