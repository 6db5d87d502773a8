package app.layout;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;

/**
 * Places a tree on the grid of a {@link LayoutContext}, parents before children. run is the
 * driver; a strategy lays out the children of one node in layout and places one node in
 * placeNode, and tryPlacement puts the children into a row.
 */
public abstract class LayoutStrategy {
   /** Which of a node's contours placeNode reads. */
   protected int contourIndex;

   /**
    * Set by layoutChildren and read by tryPlacement, so tryPlacement only works during a layout
    * call that layoutChildren started.
    */
   private LayoutContext context;
   private Node current;

   /**
    * Puts the root into the top left cell and lays out the rest of its tree.
    */
   public void run(LayoutContext context, Node root) {
      context.setBounds(root, new Point(0, 0));
      traverse(context, root, new RowVisitor(this, context));
   }

   /**
    * Visits the root and the placed nodes below it, each before its children.
    */
   void traverse(LayoutContext context, Node root, RowVisitor visitor) {
      // A node without a cell is skipped together with its whole subtree. Only nodes reached
      // through placed parents get their children laid out.
      if (context.getPosition(root) == null) {
         return;
      }
      visitor.visit(root, context);
      for (NodeCursor c = root.successors(); c.ok(); c.next()) {
         traverse(context, c.node(), visitor);
      }
   }

   /**
    * Remembers the context and node for tryPlacement before handing over to layout.
    */
   void layoutChildren(Node node, LayoutContext context) {
      this.context = context;
      this.current = node;
      Contour contour = context.getContour(node);
      layout(node, contour, contour, context.getContours(node), context);
   }

   /**
    * Lays out the children of the node; the base strategy leaves them where they are.
    */
   public void layout(Node node, Contour up, Contour down, Contour[] contours, LayoutContext context) {
   }

   /**
    * Puts the node into a cell no further left than the given one; the base strategy takes it.
    */
   public void placeNode(Node node, Point cell, LayoutContext context) {
      context.setBounds(node, cell);
   }

   /**
    * Places the children of the node being laid out into the row, from the column on, each
    * right of the one before; those past the last column stay unplaced. Children that have cells
    * already stay where they are.
    */
   void tryPlacement(int row, int column, IntMapping down, IntMapping up, IntMapping[] contours) {
      NodeList children = new NodeList(current.successors());
      // Only the first child is checked: if it already has a cell, the whole row is left alone.
      if (context.getPosition(children.firstNode()) != null) {
         return;
      }
      for (NodeCursor c = children.nodes(); c.ok() && column < context.getMaxX(); c.next()) {
         placeNode(c.node(), new Point(column, row), context);
         // The next column follows the cell placeNode actually chose, which may lie right of the
         // one offered. For example, offered column 2 and placed at 4, the next child starts at 5.
         column = (int) context.getPosition(c.node()).x + 1;
      }
   }
}
