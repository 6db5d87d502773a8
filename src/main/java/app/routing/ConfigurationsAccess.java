package app.routing;

/**
 * Marks the constructor that {@link RealizerConfigurations} opens to its owner.
 */
final class ConfigurationsAccess {
   /**
    * Nothing outside this class can make an instance.
    */
   private ConfigurationsAccess() {
   }
}
