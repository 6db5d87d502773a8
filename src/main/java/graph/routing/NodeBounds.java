package graph.routing;

/**
 * The box of a node in a {@link GraphLayout}: its upper left corner and its size.
 */
public class NodeBounds {
   /**
    * Package fields, so GraphLayout changes the live box in place; outside the package the box is
    * read-only.
    */
   double x;
   double y;
   double width;
   double height;

   NodeBounds(double x, double y, double width, double height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   public double getWidth() {
      return width;
   }

   public double getHeight() {
      return height;
   }
}
