package app.routing;

import java.awt.Graphics2D;

/**
 * Paints the realizers of a view for its layers; the layer painter it hands out forwards to it.
 */
public class PaintCoordinator {
   /**
    * Made once with this coordinator, so every caller gets the same painter.
    */
   private final LayerPainter painter = new ForwardingPainter(this, null);

   public LayerPainter getPainter() {
      return painter;
   }

   /**
    * Paints the edge; every layer type draws it the same way.
    */
   public void drawEdge(Graphics2D g, int type, EdgeRealizer edge) {
      edge.paint(g);
   }

   public void drawNode(Graphics2D g, int type, NodeRealizer node) {
      // Painting also marks the node valid again.
      node.paint(g);
   }
}
