package app.geom;

/**
 * A line that layouts place shapes after or below. It has a low and a high end and a value; a
 * border made from one number has that number for all three.
 */
public class Border {
   private double low;
   private double high;
   private double value;

   public Border(double value) {
      // All three parts get the same number, so low, high and value coincide.
      this(value, value, value);
   }

   public Border(double low, double high, double value) {
      set(low, high, value);
   }

   public void set(double low, double high, double value) {
      this.low = low;
      this.high = high;
      this.value = value;
   }

   public double getLow() {
      return low;
   }

   public double getHigh() {
      return high;
   }

   public double getValue() {
      return value;
   }

   /**
    * How far the other border lies past this one.
    */
   public double distanceTo(Border other) {
      // The result is signed and reads only the values, not the ends. Example: from 5 to 8 gives
      // 3, and from 8 to 5 gives -3.
      return other.value - value;
   }
}
