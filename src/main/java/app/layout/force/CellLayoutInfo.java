package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import graph.routing.GraphLayout;

/**
 * The layout of the nodes of one region, taken when only they are in the graph: their nodes and
 * the box around them. apply moves them into their cell once the grid is sized.
 */
class CellLayoutInfo {
   private final GridRegion region;
   private final GraphLayout graph;
   private final NodeList nodes;
   /**
    * An empty graph leaves these start values, so getWidth and getHeight come out as negative
    * infinity.
    */
   private double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;

   CellLayoutInfo(GridRegion region, GraphLayout graph) {
      this.region = region;
      this.graph = graph;
      // The nodes and their box are taken once here; nodes added to the graph later are not moved
      // by apply.
      this.nodes = new NodeList(graph.nodes());
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         Node n = c.node();
         minX = Math.min(minX, graph.getX(n));
         minY = Math.min(minY, graph.getY(n));
         maxX = Math.max(maxX, graph.getX(n) + graph.getWidth(n));
         maxY = Math.max(maxY, graph.getY(n) + graph.getHeight(n));
      }
   }

   int getColumnIndex() {
      return region.getColumn().getIndex();
   }

   int getRowIndex() {
      return region.getRow().getIndex();
   }

   /**
    * The width the column needs for these nodes: their box and the column's insets.
    */
   double getWidth() {
      // For example, a box from 35 to 95 with insets 10 and 5 needs width 75.
      return maxX - minX + region.getColumn().getLeadingInset() + region.getColumn().getTrailingInset();
   }

   double getHeight() {
      return maxY - minY + region.getRow().getLeadingInset() + region.getRow().getTrailingInset();
   }

   /**
    * Moves the nodes so that their box starts inside the cell, after the insets.
    */
   void apply() {
      // For example, column offset 200, leading inset 10 and box minX 35 give dx 175, so the box
      // starts at 210.
      double dx = region.getColumn().getOffset() + region.getColumn().getLeadingInset() - minX;
      double dy = region.getRow().getOffset() + region.getRow().getLeadingInset() - minY;
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         Node n = c.node();
         graph.setLocation(n, graph.getX(n) + dx, graph.getY(n) + dy);
      }
   }
}
