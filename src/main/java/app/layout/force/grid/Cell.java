package app.layout.force.grid;

import app.graph.NodeList;

/**
 * A cell of a {@link NodeGrid}: the group of the nodes that lie in it.
 */
public class Cell {
   /**
    * Counted row by row: row r, column c of a grid with n columns has index r * n + c.
    */
   private final int index;
   /**
    * Package-visible so the grid can fill it.
    */
   final NodeList nodes = new NodeList();

   Cell(int index) {
      this.index = index;
   }

   /**
    * The group of nodes this cell stands for, which is the cell itself.
    */
   public Cell getGroup() {
      return this;
   }

   public NodeList getNodes() {
      return nodes;
   }

   /**
    * The number of the cell, counted row by row.
    */
   public int getIndex() {
      return index;
   }
}
