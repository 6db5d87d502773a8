package app.layout.grid;

/**
 * A row of a grid: the room kept inside it above and below and its least height.
 */
public interface RowInfo {
   double getLeadingInset();

   double getTrailingInset();

   /**
    * The spacing reads this as the least distance to the next row's center.
    */
   double getMinimumSize();
}
