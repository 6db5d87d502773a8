/*
 * Returns (1 - v) cubed below 1, so 0.5 gives 0.125; 1 and above give 0, while negative inputs
 * give more than 1.
 */
package app.layout.force;

class NegativeCubicFalloff implements Falloff {
   public double evaluate(double value) {
      return !this.isCutOff(value) ? (1.0 - value) * (1.0 - value) * (1.0 - value) : 0.0;
   }

   public boolean isCutOff(double value) {
      return value >= 1.0;
   }

   public String getName() {
      return "Cubic Neg";
   }
}
