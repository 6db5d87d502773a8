package app.layout;

import app.graph.Node;

/**
 * Has a strategy lay out the children of each node it visits.
 */
class RowVisitor {
   private final LayoutStrategy strategy;
   private final LayoutContext context;

   /**
    * With a null context, the nodes are laid out on the context the walk was started with.
    */
   RowVisitor(LayoutStrategy strategy, LayoutContext context) {
      this.strategy = strategy;
      this.context = context;
   }

   void visit(Node node, LayoutContext walkContext) {
      // Leaves have nothing to lay out, so layoutChildren is not called for them.
      if (node.outDegree() > 0) {
         strategy.layoutChildren(node, context != null ? context : walkContext);
      }
   }
}
