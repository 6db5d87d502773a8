package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the start and end point of tracked items by key, until disposed.
 */
public class Tracker {
   private final Map<Object, double[]> starts = new HashMap<>();
   private final Map<Object, double[]> ends = new HashMap<>();

   public void recordStart(Object key, double x, double y, double z) {
      // A later record for the same key replaces the earlier one. The point is stored as x, y, z
      // in that order.
      starts.put(key, new double[] {x, y, z});
   }

   public void recordEnd(Object key, double x, double y, double z) {
      ends.put(key, new double[] {x, y, z});
   }

   public void dispose() {
      // Both maps are emptied, so recording can start over.
      starts.clear();
      ends.clear();
   }
}
