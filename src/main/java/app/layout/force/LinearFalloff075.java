/*
 * Returns 4v - 3 above 0.75, so 0.875 gives 0.5 and 1.0 gives 1.0; 0.75 and below give 0.
 */
package app.layout.force;

class LinearFalloff075 implements Falloff {
   public double evaluate(double value) {
      return !this.isCutOff(value) ? 4.0 * value - 3.0 : 0.0;
   }

   public boolean isCutOff(double value) {
      return value <= 0.75;
   }

   public String getName() {
      return "Linear 0.75";
   }
}
