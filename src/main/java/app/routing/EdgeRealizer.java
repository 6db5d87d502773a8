/*
 * Draws an edge as a straight black line from the center of its source node's box to the center of
 * its target's. Both methods read the end nodes' bounds at call time, so moving a node moves the
 * edge with it.
 */
package app.routing;

import D.layout.EdgeLayout;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws an edge as a straight line between the centers of its end nodes.
 */
public class EdgeRealizer implements EdgeLayout {
   private final NodeRealizer source;
   private final NodeRealizer target;

   public EdgeRealizer(NodeRealizer source, NodeRealizer target) {
      this.source = source;
      this.target = target;
   }

   /**
    * Adds only the two center points to the box, not the node boxes themselves.
    */
   public void addPathBoundsTo(Rectangle box) {
      box.add(source.getBounds().getCenterX(), source.getBounds().getCenterY());
      box.add(target.getBounds().getCenterX(), target.getBounds().getCenterY());
   }

   public void paint(Graphics2D g) {
      g.setColor(Color.BLACK);
      Rectangle from = source.getBounds();
      Rectangle to = target.getBounds();
      // Centers are cut to int, so a box 15 wide at x 0 (center 7.5) draws from x 7.
      g.drawLine((int) from.getCenterX(), (int) from.getCenterY(), (int) to.getCenterX(), (int) to.getCenterY());
   }
}
