/*
 * Adapts a PaintCoordinator to the LayerPainter interface by passing each paintEdge and paintNode
 * call, with its graphics, type and realizer, unchanged to drawEdge and drawNode.
 */
package app.routing;

import java.awt.Graphics2D;

final class ForwardingPainter implements LayerPainter {
   private final PaintCoordinator owner;

   private ForwardingPainter(PaintCoordinator coordinator) {
      this.owner = coordinator;
   }

   public void paintEdge(Graphics2D g, int type, EdgeRealizer e) {
      this.owner.drawEdge(g, type, e);
   }

   public void paintNode(Graphics2D g, int type, NodeRealizer v) {
      this.owner.drawNode(g, type, v);
   }

   ForwardingPainter(PaintCoordinator coordinator, PainterAccess access) {
      this(coordinator);
   }
}
