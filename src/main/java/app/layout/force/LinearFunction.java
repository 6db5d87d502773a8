/*
 * Falloff that passes a positive energy through unchanged and returns 0 for zero or negative
 * energy.
 */
package app.layout.force;

class LinearFunction implements Falloff
{
   public double evaluate(double energy)
   {
      if (isCutOff(energy))
      {
         return 0;
      }
      return energy;
   }

   public boolean isCutOff(double energy)
   {
      return energy <= 0;
   }

   public String getName()
   {
      return "Linear";
   }
}
