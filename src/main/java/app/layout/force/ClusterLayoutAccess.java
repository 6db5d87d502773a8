package app.layout.force;

/**
 * Marks the constructors that the cluster forces open to {@link ClusterLayout}.
 */
final class ClusterLayoutAccess {
   /**
    * Never instantiated; the constructors that take it are called with null.
    */
   private ClusterLayoutAccess() {
   }
}
