package app.layout;

/**
 * A row of grid values, one per index; an index past the end reads the last value.
 */
class Contour implements IntMapping {
   private final int[] values;

   Contour(int... values) {
      this.values = values;
   }

   int get(int index) {
      // Indexes past the end clamp to the last value, so new Contour(5, 7).get(3) is 7. A negative
      // index or an empty row throws.
      return values[Math.min(index, values.length - 1)];
   }

   int size() {
      return values.length;
   }

   public int map(int index) {
      return get(index);
   }
}
