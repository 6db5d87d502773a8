/*
 * Wraps another ForceCalculator: its vector goes into the accumulator, is multiplied by the scale
 * and, in DEFAULT_MODE, is rescaled so its length lies between minimum and maximum, and the
 * accumulator itself is returned.
 */
package app.layout.force;

/**
 * A force scaled by a factor. In the default mode its length is also kept between a minimum
 * and a maximum.
 */
public class WeightedForce implements ForceCalculator {
   public static final int DEFAULT_MODE = 0;

   private final ForceCalculator force;
   private final int mode;
   private final double minimum;
   private final double maximum;
   private final double scale;

   public WeightedForce(ForceCalculator force, int mode, double minimum, double maximum) {
      this(force, mode, minimum, maximum, 1.0);
   }

   public WeightedForce(ForceCalculator force, int mode, double minimum, double maximum, double scale) {
      this.force = force;
      this.mode = mode;
      this.minimum = minimum;
      this.maximum = maximum;
      this.scale = scale;
   }

   public ForceCalculator getForce() {
      return force;
   }

   public Position3 calculate(NodeState node, LayoutRunContext context, ForceAccumulator result) {
      Position3 value = force.calculate(node, context, result);
      // The inner force may return its own vector instead of filling result; copying it makes the
      // accumulator hold the value.
      if (value != result) {
         result.set(value.getX(), value.getY(), value.getZ());
      }
      result.scale(scale);
      double length = result.getMagnitude();
      // The range applies to the scaled length, and a zero vector is left as it is; with minimum
      // 1, maximum 5 and length 10 the factor is 5 / 10 = 0.5.
      if (mode == DEFAULT_MODE && length > 0) {
         result.scale(Math.max(minimum, Math.min(maximum, length)) / length);
      }
      return result;
   }
}
