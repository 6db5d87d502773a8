/*
 * Renames the inherited grid for RowPlacer: each method passes straight to one LayoutContext
 * method, so row count reads getMaxY, row width getMaxX, slots are offsets and positions are
 * cells.
 */
package app.layout;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeMap;

/**
 * The grid of a {@link LayoutContext} under the names that {@link RowPlacer} uses.
 */
class GridContext extends LayoutContext {
   GridContext(int columns, int rows) {
      super(columns, rows);
   }

   int getRowCount() {
      return getMaxY();
   }

   int getRowWidth() {
      return getMaxX();
   }

   void computeFreeSpace(Node[] children, IntMapping[] down, IntMapping[] up) {
      computeContours(children, down, up);
   }

   int getRequiredSpace(Node child, int column, IntMapping down) {
      return getOffset(child, column, down);
   }

   /**
    * Left and right occupancy return the same contour, the node's row in every column, so both
    * sides read alike.
    */
   IntMapping getLeftOccupancy(Node node) {
      return getContour(node);
   }

   IntMapping getRightOccupancy(Node node) {
      return getContour(node);
   }

   IntMapping[] getSlotOccupancy(Node node) {
      return getContours(node);
   }

   /**
    * Every child of the node gets the node's column as its first allowed column.
    */
   NodeMap computeDistances(int column, Node node) {
      return getSubtreeMap(column, node);
   }

   void setSlot(Node node, int slot) {
      setOffset(node, slot);
   }

   /**
    * Placing the node also marks the cells left of it in its row as taken.
    */
   void setPosition(Node node, Point cell) {
      setBounds(node, cell);
   }
}
