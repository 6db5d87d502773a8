package app.layout.force.grid;

import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.force.NodeContext;
import app.layout.force.NodeState;
import graph.routing.GraphLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Square cells of a fixed size over the nodes of a running layout, holding the nodes at their
 * current positions. Points outside the grid belong to its nearest border cell.
 */
public class NodeGrid {
   /**
    * Every cell gets the same capacity.
    */
   private static final int CAPACITY = 4;

   private final int cellSize;
   private final NodeContext context;
   private final NodeWeight weight;
   private final GridIndex index = new GridIndex();
   private CellEntry[][] cells = new CellEntry[0][0];
   private double minX, minY;

   public NodeGrid(int cellSize, NodeContext context, NodeWeight weight) {
      this.cellSize = cellSize;
      this.context = context;
      this.weight = weight;
   }

   public GridIndex getIndex() {
      return index;
   }

   public void clear() {
      cells = new CellEntry[0][0];
      index.clear();
   }

   /**
    * Puts the nodes of the graph into the cells at their current positions.
    */
   public void update(GraphLayout graph) {
      double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
      // These bounds anchor cellAt, so they have to be set before any node is placed.
      minX = minY = Double.MAX_VALUE;
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         double[] p = position(graph, c.node());
         minX = Math.min(minX, p[0]);
         minY = Math.min(minY, p[1]);
         maxX = Math.max(maxX, p[0]);
         maxY = Math.max(maxY, p[1]);
      }
      // With no nodes, a single cell. Otherwise a span of 250 with cell size 100 gives 3 columns.
      int columns = graph.nodeCount() == 0 ? 1 : (int) ((maxX - minX) / cellSize) + 1;
      int rows = graph.nodeCount() == 0 ? 1 : (int) ((maxY - minY) / cellSize) + 1;
      cells = new CellEntry[rows][columns];
      for (int r = 0; r < rows; r++) {
         for (int col = 0; col < columns; col++) {
            // The index has to match the row-by-row count that ring decodes.
            cells[r][col] = new CellEntry(r * columns + col, CAPACITY);
         }
      }
      index.clear();
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         double[] p = position(graph, c.node());
         CellEntry cell = cellAt(p[0], p[1]);
         double w = weight.getWeight(c.node());
         // A zero total weight is replaced by 1, so the division cannot be by zero; a cell of
         // weightless nodes keeps its center at 0.
         double total = cell.weight + w == 0 ? 1 : cell.weight + w;
         cell.x = (cell.x * cell.weight + p[0] * w) / total;
         cell.y = (cell.y * cell.weight + p[1] * w) / total;
         cell.z = (cell.z * cell.weight + p[2] * w) / total;
         cell.weight += w;
         cell.nodes.add(c.node());
         index.put(c.node(), cell);
      }
   }

   /**
    * The node's position in the layout, or the center of its box when the layout has no data for
    * it.
    */
   private double[] position(GraphLayout graph, Node node) {
      NodeState n = context.getNodeState(node);
      // Without layout data, the node counts at the center of its box, at depth 0.
      return n != null ? new double[] {n.getX(), n.getY(), n.getZ()} : new double[] {graph.getCenterX(node), graph.getCenterY(node), 0};
   }

   public CellEntry cellAt(double x, double y) {
      // Points beyond the grid fall into the nearest border cell. After clear there is no cell, so
      // call update first.
      int row = clamp((int) Math.floor((y - minY) / cellSize), cells.length);
      int column = clamp((int) Math.floor((x - minX) / cellSize), cells[row].length);
      return cells[row][column];
   }

   /**
    * The cell the node was put into by the last update.
    */
   public Cell getCell(Node node) {
      return index.get(node);
   }

   public Cell[][] getCells() {
      return cells;
   }

   /**
    * The cells right around the cell.
    */
   public List entriesOf(Cell cell) {
      return ring(cell, 1);
   }

   /**
    * The cells two steps away from the cell.
    */
   public List neighborsOf(Cell cell) {
      return ring(cell, 2);
   }

   private List ring(Cell cell, int distance) {
      List<CellEntry> ring = new ArrayList<>();
      // Needs at least one row, as after update.
      int columns = cells[0].length;
      // Row and column come back from the cell's index; cells from another grid give wrong places.
      int row = cell.getIndex() / columns;
      int column = cell.getIndex() % columns;
      for (int r = row - distance; r <= row + distance; r++) {
         for (int c = column - distance; c <= column + distance; c++) {
            // The ring is the square border at that distance; cells off the grid are skipped, so
            // border cells get fewer.
            boolean onRing = Math.max(Math.abs(r - row), Math.abs(c - column)) == distance;
            if (onRing && r >= 0 && r < cells.length && c >= 0 && c < columns) {
               ring.add(cells[r][c]);
            }
         }
      }
      return ring;
   }

   private static int clamp(int value, int size) {
      return Math.max(0, Math.min(size - 1, value));
   }
}
