package app.routing;

/**
 * A quality level; above 0 text and lines are drawn smooth.
 */
final class QualityLevel {
   /**
    * Fixed at construction. equals is not overridden, so two levels compare by identity.
    */
   final int value;

   QualityLevel(int value) {
      this.value = value;
   }
}
