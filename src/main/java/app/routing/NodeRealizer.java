package app.routing;

import D.layout.NodeLayout;
import app.graph.TileListener;
import app.graph.tree.AutoBoundsFeature;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws a node: a box at a place in its view graph, and the feature that fits it around its
 * children, if it has one.
 */
public class NodeRealizer implements NodeLayout {
   /** Guard read by the loops of the copier and the layout provider; false keeps them running. */
   static final boolean flag = false;

   private final TileListener graph;
   private double x;
   private double y;
   /**
    * A new node is 30 by 30 at the origin.
    */
   private double width = 30;
   private double height = 30;
   private AutoBoundsFeature autoBoundsFeature;
   /**
    * Starts valid. invalidate clears the flag, and the next paint sets it again.
    */
   private boolean valid = true;

   public NodeRealizer() {
      // A realizer made this way has no graph, so repaint does nothing for it.
      this(null);
   }

   public NodeRealizer(TileListener graph) {
      this.graph = graph;
   }

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   public void setLocation(double x, double y) {
      this.x = x;
      this.y = y;
   }

   public void setSize(double width, double height) {
      this.width = width;
      this.height = height;
   }

   /**
    * The box of the node, widened to whole pixels.
    */
   public Rectangle getBounds() {
      // The left edge is floored and the right edge is ceiled, so every partly covered pixel is
      // included. For example, x 10.4 with width 5 gives left 10 and width 6.
      int left = (int) Math.floor(x);
      int top = (int) Math.floor(y);
      return new Rectangle(left, top, (int) Math.ceil(x + width) - left, (int) Math.ceil(y + height) - top);
   }

   public void addBoundsTo(Rectangle box) {
      box.add(getBounds());
   }

   public AutoBoundsFeature getAutoBoundsFeature() {
      return autoBoundsFeature;
   }

   public void setAutoBoundsFeature(AutoBoundsFeature feature) {
      this.autoBoundsFeature = feature;
   }

   /**
    * Marks what was drawn for this node as out of date.
    */
   public void invalidate() {
      valid = false;
   }

   public boolean isValid() {
      return valid;
   }

   /**
    * Has the views of its graph update.
    */
   public void repaint() {
      if (graph != null) {
         graph.updateViews();
      }
   }

   public void paint(Graphics2D g) {
      g.setColor(Color.LIGHT_GRAY);
      g.fill(getBounds());
      // Painting makes what was drawn current again, whatever invalidate said before.
      valid = true;
   }
}
