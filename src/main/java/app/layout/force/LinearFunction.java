package app.layout.force;

class LinearFunction implements ScalarFunction
{
   public double apply(double energy)
   {
      if (isClamped(energy))
      {
         return 0;
      }
      // Non-positive input returns 0. Any other input is returned unchanged.
      return energy;
   }

   public boolean isClamped(double energy)
   {
      return energy <= 0;
   }

   public String getName()
   {
      return "Linear";
   }
}
