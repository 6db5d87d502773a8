package app.graphlayout;

/**
 * The side of its parent that an edge of a tree leaves from: 1 top, 2 right, 4 bottom, 8 left.
 */
public class ConnectorInfo {
   private final int direction;

   /**
    * Takes one of the bit codes above; LayoutBase always passes 2, the right side.
    */
   public ConnectorInfo(int direction) {
      this.direction = direction;
   }

   public int getDirection() {
      return direction;
   }
}
