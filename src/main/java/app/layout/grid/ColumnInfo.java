package app.layout.grid;

/**
 * A column of a grid: the room kept inside it on either side and its least width.
 */
public interface ColumnInfo {
   double getLeadingInset();

   double getTrailingInset();

   /**
    * The spacing reads this as the least distance to the next column's center.
    */
   double getMinimumSize();
}
