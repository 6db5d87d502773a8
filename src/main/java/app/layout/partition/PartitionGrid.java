package app.layout.partition;

import app.graph.DataProvider;
import app.graph.Graph;
import app.graph.ItemList;

/**
 * A grid of columns and rows that the nodes of a graph are placed into. A graph has one when it is
 * registered under PARTITION_GRID_KEY; the cells of the nodes are given by a data provider under
 * PARTITION_CELL_KEY with {@link CellAssignment} values.
 */
public class PartitionGrid implements DataProvider {
   public static final Object PARTITION_GRID_KEY = "app.layout.partition.PartitionGrid.PARTITION_GRID_KEY";
   public static final Object PARTITION_CELL_KEY = "app.layout.partition.PartitionGrid.PARTITION_CELL_KEY";

   private final ItemList columns = new ItemList();
   private final ItemList rows = new ItemList();

   /**
    * Rows come before columns here, though they are built the other way round.
    */
   public PartitionGrid(int rowCount, int columnCount) {
      for (int i = 0; i < columnCount; i++) {
         columns.add(new ColumnDescriptor(i));
      }
      for (int i = 0; i < rowCount; i++) {
         rows.add(new RowDescriptor(i));
      }
   }

   public ColumnDescriptor getColumn(int index) {
      return (ColumnDescriptor) columns.get(index);
   }

   public RowDescriptor getRow(int index) {
      return (RowDescriptor) rows.get(index);
   }

   public ItemList getColumns() {
      return columns;
   }

   public ItemList getRows() {
      return rows;
   }

   /**
    * Answers the grid itself for every key.
    */
   public Object get(Object key) {
      // Answering itself for every key lets getPartitionGrid find the grid through any lookup.
      return this;
   }

   public static PartitionGrid getPartitionGrid(Graph graph) {
      DataProvider grid = graph.getDataProvider(PARTITION_GRID_KEY);
      // A provider of another type under the key counts as no grid.
      return grid instanceof PartitionGrid ? (PartitionGrid) grid : null;
   }
}
