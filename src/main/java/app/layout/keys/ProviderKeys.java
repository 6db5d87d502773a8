package app.layout.keys;

/**
 * Keys of data providers shared between layouts and their callers.
 */
public final class ProviderKeys {
   /**
    * A provider that a running organic layout suspends: while it runs, the key answers the
    * provider's value or, where it has none, the key asked for.
    */
   public static final Object SUSPENDED_KEY = "app.layout.keys.ProviderKeys.SUSPENDED_KEY";

   /**
    * Only holds keys; no instance is made.
    */
   private ProviderKeys() {
   }
}
