package app.layout;

import app.geom.Border;
import app.graph.Node;
import graph.routing.GraphLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes of a subtree laid out so far, moved as one. Trees grow along x: a shape is placed
 * after a border along x and below a border along y, and its offset is the y of its root's center.
 */
public class SubtreeShape {
   private final GraphLayout graph;
   private final Node root;
   private final double nodeDistance;
   private final List<Node> nodes = new ArrayList<>();
   /**
    * Must be refreshed by updateBounds after every move, or getBorder, getMaxExtent and the extend
    * methods read stale values.
    */
   private double minX, minY, maxX, maxY;
   private double line;
   private RootAlignment alignment = RootAlignment.DEFAULT;
   /**
    * Starts true, so a fresh shape's root counts in the offsets.
    */
   private boolean rootPlaced = true;

   SubtreeShape(GraphLayout graph, Node root, double nodeDistance) {
      this.graph = graph;
      this.root = root;
      this.nodeDistance = nodeDistance;
      nodes.add(root);
      updateBounds();
   }

   Node getRoot() {
      return root;
   }

   public void updateBounds() {
      // nodes always holds at least the root, so these start values are always replaced.
      minX = minY = Double.MAX_VALUE;
      maxX = maxY = -Double.MAX_VALUE;
      for (Node n : nodes) {
         minX = Math.min(minX, graph.getX(n));
         minY = Math.min(minY, graph.getY(n));
         maxX = Math.max(maxX, graph.getX(n) + graph.getWidth(n));
         maxY = Math.max(maxY, graph.getY(n) + graph.getHeight(n));
      }
   }

   private void translate(double dx, double dy) {
      for (Node n : nodes) {
         graph.setLocation(n, graph.getX(n) + dx, graph.getY(n) + dy);
      }
      updateBounds();
   }

   /**
    * Ends the root at offset after the border: the line that the children are placed after.
    */
   public void setBorder(Border border, double offset) {
      line = border.getValue() + offset;
      graph.setLocation(root, line - graph.getWidth(root), graph.getY(root));
      updateBounds();
   }

   /**
    * Leaves the root without a place across its children until setBounds gives it one; until then
    * its offset does not count in getMinOffset and getMaxOffset.
    */
   public void reset() {
      rootPlaced = false;
   }

   /**
    * Keeps the root distance before the line halfway between it and its children.
    */
   void alignRoot(RootAlignment alignment, double distance) {
      this.alignment = alignment;
      graph.setLocation(root, line + nodeDistance / 2 - distance - graph.getWidth(root), graph.getY(root));
      updateBounds();
   }

   /**
    * Centers the root between the low and high end of the border, or puts it on the border's value
    * under the alternate alignment.
    */
   public void setBounds(Border origin) {
      // Only the y center changes; the root keeps its x center.
      double center = alignment == RootAlignment.ALTERNATE ? origin.getValue() : (origin.getLow() + origin.getHigh()) / 2;
      graph.setCenter(root, graph.getCenterX(root), center);
      rootPlaced = true;
      updateBounds();
   }

   /**
    * Moves the shape along x so that its root starts spacing after the border.
    */
   public void placeAfter(Border border, double spacing) {
      // Aligns the root's left edge, not the shape's minX, so nodes left of the root can reach
      // into the spacing.
      translate(border.getValue() + spacing - graph.getX(root), 0);
   }

   /**
    * Moves the shape along y so that its top lies spacing below the border.
    */
   public void placeBelow(Border border, double spacing) {
      // Uses the top of the whole shape, not the root.
      translate(0, border.getValue() + spacing - minY);
   }

   /**
    * Moves the shape up by the distance.
    */
   public void moveBy(double distance) {
      translate(0, -distance);
   }

   public double getOffset() {
      return graph.getCenterY(root);
   }

   public double getMinOffset() {
      double min = Double.MAX_VALUE;
      for (Node n : nodes) {
         // An unplaced root is passed over; if it is the only node, the result stays
         // Double.MAX_VALUE.
         min = n != root || rootPlaced ? Math.min(min, graph.getCenterY(n)) : min;
      }
      return min;
   }

   public double getMaxOffset() {
      double max = -Double.MAX_VALUE;
      for (Node n : nodes) {
         max = n != root || rootPlaced ? Math.max(max, graph.getCenterY(n)) : max;
      }
      return max;
   }

   /**
    * How far the shape reaches along x.
    */
   public double getMaxExtent() {
      return maxX;
   }

   /**
    * The border along one side of the shape: 0 right, 1 bottom, 2 left, 3 top.
    */
   public Border getBorder(int side) {
      // Builds a new Border from the current bounds on every call; a side outside 0 to 3 throws
      // ArrayIndexOutOfBoundsException.
      return new Border(new double[] {maxX, maxY, minX, minY}[side]);
   }

   /**
    * Pushes the border's value down to the bottom of the shape.
    */
   public void extendBorder(Border border) {
      // The value only grows, and low and high are kept.
      border.set(border.getLow(), border.getHigh(), Math.max(border.getValue(), maxY));
   }

   /**
    * Pushes the border's value out to how far the shape reaches along x.
    */
   public void extendSecondaryBorder(Border border) {
      border.set(border.getLow(), border.getHigh(), Math.max(border.getValue(), maxX));
   }

   /**
    * Takes the other shape's nodes into this one.
    */
   public void merge(SubtreeShape other) {
      // The other shape keeps its own list, so its nodes now belong to both shapes.
      nodes.addAll(other.nodes);
      updateBounds();
   }
}
