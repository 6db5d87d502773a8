package app.geom;

/**
 * The extent of a node along one axis.
 */
public class NodeSize {
   /**
    * Fixed at construction; nothing here changes it later.
    */
   private final double extent;

   public NodeSize(double extent) {
      this.extent = extent;
   }

   public double getExtent() {
      return extent;
   }
}
