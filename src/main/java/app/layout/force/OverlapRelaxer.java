/*
 * Pushes overlapping node boxes apart in repeated passes over all pairs. relax gathers the editor
 * of each node, then calls separate on every pair until a pass moves nothing or MAX_PASSES passes
 * are done. Positions change in place, so later pairs in a pass see the earlier pushes.
 */
package app.layout.force;

import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the overlaps left between node boxes: each overlapping pair is pushed apart along the
 * axis where they overlap least, keeping the padding of the grid between them. Fixed nodes stay.
 */
class OverlapRelaxer implements Relaxer {
   /**
    * Bounds the passes when pushes keep making new overlaps.
    */
   private static final int MAX_PASSES = 100;

   private final PartitionGridState context;

   OverlapRelaxer(PartitionGridState context) {
      this.context = context;
   }

   public void relax(LayoutRunContext run, NodeContext model) {
      double padding = PartitionGridState.getPadding(context);
      List<NodeEditor> nodes = new ArrayList<>();
      for (NodeCursor c = model.getGraph().nodes(); c.ok(); c.next()) {
         nodes.add(model.getEditor(c.node()));
      }
      boolean moved = true;
      for (int pass = 0; pass < MAX_PASSES && moved; pass++) {
         moved = false;
         for (int i = 0; i < nodes.size(); i++) {
            for (int j = i + 1; j < nodes.size(); j++) {
               moved |= separate(nodes.get(i), nodes.get(j), padding);
            }
         }
      }
   }

   private static boolean separate(NodeEditor a, NodeEditor b, double padding) {
      // Overlap per axis, widened by the padding; a spanning 0 to 10 and b spanning 8 to 20 with
      // padding 2 give 10 - 8 + 2 = 4, so a positive value means too close.
      double overlapX = Math.min(a.getEndEdge(), b.getEndEdge()) - Math.max(a.getStartEdge(), b.getStartEdge()) + padding;
      double overlapY = Math.min(a.getHighEdge(), b.getHighEdge()) - Math.max(a.getLowEdge(), b.getLowEdge()) + padding;
      if (overlapX <= 0 || overlapY <= 0 || a.isFixed() && b.isFixed()) {
         return false;
      }
      // a's part of the push: half when both are free, none when a is fixed, all when b is fixed;
      // b takes the rest.
      double shareA = a.isFixed() ? 0 : b.isFixed() ? 1 : 0.5;
      // The axis with the smaller overlap needs the shorter push; a tie goes to y.
      if (overlapX < overlapY) {
         // a moves away from b, towards lower x when it lies left of b or level with it.
         double direction = a.getX() <= b.getX() ? -1 : 1;
         a.setX(a.getX() + direction * overlapX * shareA);
         b.setX(b.getX() - direction * overlapX * (1 - shareA));
      } else {
         double direction = a.getY() <= b.getY() ? -1 : 1;
         a.setY(a.getY() + direction * overlapY * shareA);
         b.setY(b.getY() - direction * overlapY * (1 - shareA));
      }
      return true;
   }
}
