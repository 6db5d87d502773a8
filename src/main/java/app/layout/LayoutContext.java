package app.layout;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;

import java.util.Arrays;

/**
 * The grid that a {@link LayoutStrategy} places a tree on: columns 0 to getMaxX() - 1 and rows 0
 * to getMaxY() - 1, one node per cell. A node's position is its cell, x being the column and y
 * the row; each row fills from the left.
 */
public class LayoutContext {
   private final int columns;
   private final int rows;
   /**
    * nextFree[r] is the first column right of every node placed in row r.
    */
   private final int[] nextFree;
   private final NodeMap cells = new NodeMap();
   private final NodeMap offsets = new NodeMap();
   private final NodeMap shifts = new NodeMap();
   private boolean finished;

   public LayoutContext(int columns, int rows) {
      this.columns = columns;
      this.rows = rows;
      this.nextFree = new int[rows];
   }

   int getMaxX() {
      return columns;
   }

   int getMaxY() {
      return rows;
   }

   /**
    * The cell of the node, or null before it is placed.
    */
   public Point getPosition(Node node) {
      return (Point) cells.get(node);
   }

   /**
    * Puts the node into the cell; the cells of its row left of it are taken from then on.
    */
   void setBounds(Node node, Point cell) {
      cells.put(node, cell);
      int row = (int) cell.y;
      // Max keeps columns blocked when a node goes left of an earlier one: cells at x = 3, then x
      // = 1, leave 4. A row outside 0 to rows - 1 throws.
      nextFree[row] = Math.max(nextFree[row], (int) cell.x + 1);
   }

   boolean isFinished() {
      return finished;
   }

   void setFinished(boolean finished) {
      this.finished = finished;
   }

   /**
    * For each child, the first free column of its parent's row and of the row below (the parent's
    * row counts as blocked), and the row of the child relative to its parent.
    */
   void computeContours(Node[] children, IntMapping[] down, IntMapping[] up) {
      // All children share one parent, taken from the first child. That parent must already be
      // placed, and an empty array throws.
      int row = (int) getPosition(children[0].firstInEdge().source()).y;
      for (int i = 0; i < children.length; i++) {
         // Index 0 is the parent's own row, blocked by MAX_VALUE. Later indexes read the row
         // below, or columns when the parent is on the last row. A parent in row 2 with
         // nextFree[3] = 2 gives Contour(MAX_VALUE, 2).
         up[i] = new Contour(Integer.MAX_VALUE, row + 1 < rows ? nextFree[row + 1] : columns);
         // Every column reads 1: a child always goes one row below its parent.
         down[i] = new Contour(1);
      }
   }

   /**
    * The row of the child relative to its parent when it is put into the column.
    */
   int getOffset(Node child, int column, IntMapping down) {
      return down.map(column);
   }

   /**
    * The row the node goes into, for every column.
    */
   Contour getContour(Node node) {
      Node parent = node.firstInEdge() == null ? null : node.firstInEdge().source();
      int[] row = new int[columns];
      // Roots go into row 0 and other nodes one row below their parent, which must already be
      // placed.
      Arrays.fill(row, parent == null ? 0 : (int) getPosition(parent).y + 1);
      return new Contour(row);
   }

   Contour[] getContours(Node node) {
      return new Contour[] {getContour(node)};
   }

   /**
    * The first column each child of the node may take when the node sits in the column.
    */
   NodeMap getSubtreeMap(int column, Node node) {
      NodeMap map = new NodeMap();
      for (NodeCursor c = node.successors(); c.ok(); c.next()) {
         // Each child may start at the parent's own column.
         map.setInt(c.node(), column);
      }
      return map;
   }

   /**
    * Records the row offset the strategy chose for the node.
    */
   void setOffset(Node node, int offset) {
      offsets.setInt(node, offset);
   }

   /**
    * Records the column shift the strategy chose for the node.
    */
   void setShift(Node node, int column) {
      shifts.setInt(node, column);
   }
}
