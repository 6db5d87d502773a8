package app.layout.force;

/**
 * The last two values a node's displacement had.
 */
class GainState {
   private double previous;
   private double current;

   void update(double value) {
      // Shifted before storing, so previous holds the value before the latest one; both start at
      // 0.
      previous = current;
      current = value;
   }

   double getCurrent() {
      return current;
   }

   double getPrevious() {
      return previous;
   }
}
