package app.layout.force;

import app.graph.NodeCursor;

/**
 * Shifts every node by a small random amount, so that no two nodes start at the same place. All
 * instances are equal.
 */
class DefaultInitStage implements Relaxer {
   public void relax(LayoutRunContext context, NodeContext model) {
      for (NodeCursor c = model.getGraph().nodes(); c.ok(); c.next()) {
         shift(context, model.getEditor(c.node()));
      }
   }

   /**
    * Shifts the node by a small random amount.
    */
   static void shift(LayoutRunContext context, NodeEditor node) {
      // x and y each move by a value between -1 and 1; z is left alone.
      node.moveBy(context.getRandom().nextDouble(-1, 1), context.getRandom().nextDouble(-1, 1), 0);
   }

   public boolean equals(Object other) {
      // Every DefaultInitStage equals every other, subclasses included, since the stage holds no
      // state.
      return other instanceof DefaultInitStage;
   }

   public int hashCode() {
      return DefaultInitStage.class.hashCode();
   }
}
