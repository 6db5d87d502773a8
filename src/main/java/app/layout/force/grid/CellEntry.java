package app.layout.force.grid;

/**
 * A grid cell seen from afar: how many nodes it holds, how much they weigh and where their center
 * lies.
 */
public class CellEntry extends Cell {
   private final int capacity;
   double x, y, z;
   /**
    * Summed node weights; x, y and z are their weighted center.
    */
   double weight;

   CellEntry(int index, int capacity) {
      super(index);
      this.capacity = capacity;
   }

   public Cell getCell() {
      return this;
   }

   public int getSize() {
      return nodes.size();
   }

   /**
    * How many nodes the cell holds before forces treat them one by one.
    */
   public int getCapacity() {
      return capacity;
   }

   /**
    * The summed weight of the cell's nodes, rounded.
    */
   public int getWeight() {
      // Math.round rounds halves up: 2.5 gives 3.
      return (int) Math.round(weight);
   }

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   public double getZ() {
      return z;
   }
}
