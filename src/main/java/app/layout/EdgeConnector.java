package app.layout;

import app.geom.Point;
import app.graph.Edge;

/**
 * Connects a tree edge to the child shape it leads to. The edge leaves its parent on the port
 * side (0 right, 1 bottom, 2 left, 3 top) and enters the child's root on its left side.
 */
public class EdgeConnector {
   private final LayoutBase layout;
   private final Edge edge;
   private final SubtreeShape shape;
   /**
    * Stays 0, the right side, until set. These codes differ from the bit codes of ConnectorInfo,
    * where 2 is right.
    */
   private int portSide;

   EdgeConnector(LayoutBase layout, Edge edge, SubtreeShape shape) {
      this.layout = layout;
      this.edge = edge;
      this.shape = shape;
   }

   public void setPortSide(int side) {
      this.portSide = side;
   }

   int getPortSide() {
      return portSide;
   }

   /**
    * Registers the edge for routing once the whole tree is placed.
    */
   public void connect() {
      // Only records the edge; a second call for the same edge replaces the connector.
      layout.connect(edge, this);
   }

   /**
    * Where the edge enters the child, at the child's current position.
    */
   public Point getTargetPoint() {
      // Read at call time, so before the child is placed it gives the child's old position.
      return layout.entryPoint(shape.getRoot());
   }
}
