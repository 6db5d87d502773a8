package app.layout.engine;

/**
 * Keys of data providers read by the layout engine.
 */
public final class EngineKeys {
   /** Per edge, its preferred length; values of 0 or less leave the default. */
   public static final Object DP = "app.layout.engine.EngineKeys.DP";

   /**
    * Not instantiable; the class only holds keys.
    */
   private EngineKeys() {
   }
}
