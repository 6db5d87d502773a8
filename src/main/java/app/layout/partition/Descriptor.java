package app.layout.partition;

/**
 * A column or row of a {@link PartitionGrid}: where it starts, its size, the least size it keeps
 * and the room it keeps inside on either side.
 */
abstract class Descriptor {
   private final int index;
   private double offset;
   double size;
   double minimumSize;
   private double leadingInset;
   private double trailingInset;

   Descriptor(int index) {
      // The index is fixed and equals the position in the grid's list.
      this.index = index;
   }

   public int getIndex() {
      return index;
   }

   public double getOffset() {
      return offset;
   }

   public void setOffset(double offset) {
      this.offset = offset;
   }

   public double getMinimumSize() {
      return minimumSize;
   }

   public double getLeadingInset() {
      return leadingInset;
   }

   public double getTrailingInset() {
      return trailingInset;
   }

   /**
    * Both insets are set together; there is no setter for one alone.
    */
   public void setInsets(double leading, double trailing) {
      this.leadingInset = leading;
      this.trailingInset = trailing;
   }
}
