/*
 * Returns 1 - v/2 below 2, so 1.0 gives 0.5, and 0 from 2 upward.
 */
package app.layout.force;

class LinearDecay05 implements Falloff {
   public double evaluate(double value) {
      return !this.isCutOff(value) ? 1.0 - value / 2.0 : 0.0;
   }

   public boolean isCutOff(double value) {
      return value >= 2.0;
   }

   public String getName() {
      return "Linear Dec 0.5";
   }
}
