/*
 * Integer powers of a double: pow forwards to power, which calls Math.pow.
 */
package app.layout.force;

final class ForceMath {
   private ForceMath() {
   }

   static double power(double base, int exponent) {
      return Math.pow(base, exponent);
   }

   static double pow(double base, int exponent) {
      return power(base, exponent);
   }
}
