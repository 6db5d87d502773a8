package app.routing;

/**
 * Marks the constructor that the forwarding painter opens to its coordinator.
 */
final class PainterAccess {
   /**
    * Private and never called here, so no instance can exist.
    */
   private PainterAccess() {
   }
}
