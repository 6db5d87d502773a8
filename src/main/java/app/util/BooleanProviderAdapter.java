package app.util;

import app.graph.DataProvider;

/**
 * Base of data providers that compute a flag per key; get answers the flag as a Boolean.
 */
public abstract class BooleanProviderAdapter implements DataProvider {
   public abstract boolean getBool(Object key);

   public Object get(Object key) {
      // Autoboxed, so get never answers null.
      return getBool(key);
   }
}
