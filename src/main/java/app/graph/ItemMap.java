package app.graph;

import java.util.HashMap;

/**
 * A data provider that also stores values; the base of {@link NodeMap} and {@link EdgeMap}.
 */
public class ItemMap extends HashMap<Object, Object> implements DataProvider {
   public void set(Object key, Object value) {
      put(key, value);
   }

   public void setInt(Object key, int value) {
      // Values are stored boxed; getDouble also reads a stored Integer, and getInt truncates a
      // stored Double.
      put(key, value);
   }

   public void setDouble(Object key, double value) {
      put(key, value);
   }

   public void setBool(Object key, boolean value) {
      put(key, value);
   }
}
