package app.layout.force;

/**
 * Marks the constructors that the constraints open to their package.
 */
final class ConstraintAccess {
   /**
    * Never instantiated; the class only serves as a marker.
    */
   private ConstraintAccess() {
   }
}
