package app.layout.partition;

import app.layout.grid.RowInfo;

/**
 * A row of a {@link PartitionGrid}; its insets are the room above and below its nodes.
 */
public class RowDescriptor extends Descriptor implements RowInfo {
   RowDescriptor(int index) {
      super(index);
   }

   public double getHeight() {
      return size;
   }

   public void setHeight(double height) {
      // Height and minimum height are the size fields of the descriptor, which is why
      // getMinimumSize answers the same value.
      size = height;
   }

   public double getMinimumHeight() {
      return minimumSize;
   }

   public void setMinimumHeight(double height) {
      minimumSize = height;
   }
}
