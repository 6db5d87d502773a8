package app.layout.force;

/**
 * Guard value read by the loops of the settings classes; 0 keeps them running.
 */
final class Flags {
   /**
    * A constant, so every read of it gives 0.
    */
   static final int state = 0;

   private Flags() {
   }
}
