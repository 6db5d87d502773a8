package app.layout.force;

/**
 * Keys of data providers that layouts read from the graph.
 */
public final class LayoutKeys {
   /** Per node, the fraction by which its mass is reduced, 0 to 1. */
   public static final Object WEIGHT_REDUCTION = "app.layout.force.LayoutKeys.WEIGHT_REDUCTION";

   /**
    * Holds only key constants, so no instances are made.
    */
   private LayoutKeys() {
   }
}
