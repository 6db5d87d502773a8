/*
 * Falloff that falls linearly as 1 - 4e/3, from 1 at energy 0 to 0 at the 0.75 cut-off, and stays
 * 0 beyond it.
 */
package app.layout.force;

class ClampedLinear implements Falloff
{
   public double evaluate(double energy)
   {
      if (isCutOff(energy))
      {
         return 0;
      }
      return -4 * energy / 3 + 1;
   }

   public boolean isCutOff(double energy)
   {
      return energy >= .75;
   }

   public String getName()
   {
      return "Linear 0.75 NEG";
   }
}
