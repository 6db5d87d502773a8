package app.graph;

/**
 * Read access to a value per key, usually a node or an edge of a graph. A key without a value
 * reads as null, 0, 0.0 or false.
 */
public interface DataProvider {
   Object get(Object key);

   default int getInt(Object key) {
      Object value = get(key);
      // Any Number is narrowed to int, so 2.9 reads as 2; a value that is not a number reads as 0.
      return value instanceof Number ? ((Number) value).intValue() : 0;
   }

   default double getDouble(Object key) {
      Object value = get(key);
      return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
   }

   default boolean getBool(Object key) {
      return Boolean.TRUE.equals(get(key));
   }
}
