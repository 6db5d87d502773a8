package app.routing;

import java.awt.RenderingHints;

/**
 * The rendering hint key of the quality level.
 */
final class HintKey extends RenderingHints.Key {
   HintKey() {
      super(0);
   }

   public boolean isCompatibleValue(Object value) {
      return value instanceof QualityLevel;
   }
}
