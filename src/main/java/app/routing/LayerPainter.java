package app.routing;

import java.awt.Graphics2D;

/**
 * Paints the edges and nodes of one layer of a view.
 */
public interface LayerPainter {
   /**
    * PaintCoordinator draws every layer type the same way.
    */
   void paintEdge(Graphics2D g, int type, EdgeRealizer edge);

   void paintNode(Graphics2D g, int type, NodeRealizer node);
}
