/*
 * Falloff that returns the square root of a positive energy, for example 0.5 for 0.25, and 0
 * otherwise.
 */
package app.layout.force;

class SqrtFunction implements Falloff
{
   public double evaluate(double energy)
   {
      if (isCutOff(energy))
      {
         return 0;
      }
      return Math.sqrt(energy);
   }

   public boolean isCutOff(double energy)
   {
      return energy <= 0;
   }

   public String getName()
   {
      return "Sqrt";
   }
}
