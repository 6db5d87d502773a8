package app.graph.tree;

import app.geom.Rect;

/**
 * Fits a group node's box around its children, keeping insets; it works while enabled.
 */
public class AutoBoundsFeature {
   private final Rect insets;
   private boolean enabled = true;

   public AutoBoundsFeature(Rect insets) {
      // The Rect is kept by reference, so later changes to it show through getInsets.
      this.insets = insets;
   }

   public Rect getInsets() {
      return insets;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
