package app.layout.partition;

import app.layout.grid.ColumnInfo;

/**
 * A column of a {@link PartitionGrid}; its insets are the room left and right of its nodes.
 */
public class ColumnDescriptor extends Descriptor implements ColumnInfo {
   ColumnDescriptor(int index) {
      super(index);
   }

   public double getWidth() {
      return size;
   }

   public void setWidth(double width) {
      // Width and minimum width are the size fields of the descriptor, which is why getMinimumSize
      // answers the same value.
      size = width;
   }

   public double getMinimumWidth() {
      return minimumSize;
   }

   public void setMinimumWidth(double width) {
      minimumSize = width;
   }
}
