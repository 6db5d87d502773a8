package app.layout.force;

class SqrtFunction implements ScalarFunction
{
   public double apply(double energy)
   {
      if (isClamped(energy))
      {
         return 0;
      }
      return Math.sqrt(energy);
   }

   public boolean isClamped(double energy)
   {
      // Clamping non-positive input keeps Math.sqrt from returning NaN for negatives.
      return energy <= 0;
   }

   public String getName()
   {
      return "Sqrt";
   }
}
