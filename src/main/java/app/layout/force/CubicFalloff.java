/*
 * Cubes positive inputs, so 0.5 gives 0.125; zero and negative inputs give 0.
 */
package app.layout.force;

class CubicFalloff implements Falloff {
   public double evaluate(double value) {
      return !this.isCutOff(value) ? value * value * value : 0.0;
   }

   public boolean isCutOff(double value) {
      return value <= 0.0;
   }

   public String getName() {
      return "Cubic";
   }
}
