package app.layout.force;

/**
 * A grid column during a layout: where its middle lies, how far its nodes reach before and after
 * it, and whether it holds nodes.
 */
class ColumnState {
   /**
    * Extents start at 0 and valid at false; only include changes them.
    */
   private final int index;
   private double position;
   private double leadingExtent;
   private double trailingExtent;
   private boolean valid;

   ColumnState(int index, double position) {
      this.index = index;
      this.position = position;
   }

   int getIndex() {
      return index;
   }

   double getPosition() {
      return position;
   }

   void setPosition(double position) {
      this.position = position;
   }

   double getLeadingExtent() {
      return leadingExtent;
   }

   double getTrailingExtent() {
      return trailingExtent;
   }

   boolean isValid() {
      return valid;
   }

   /**
    * Widens the extents to hold a node reaching the given distances before and after the middle.
    */
   void include(double leading, double trailing) {
      // Extents only grow, so a smaller or negative reach never shrinks the column.
      leadingExtent = Math.max(leadingExtent, leading);
      trailingExtent = Math.max(trailingExtent, trailing);
      valid = true;
   }
}
