package app.graph.tree;

import app.geom.Rect;
import app.graph.Node;
import app.graph.TileListener;

/**
 * The insets of the auto-bounds feature of each node, as the state saver finds them.
 */
class InsetsProvider extends NodeSizeMap {
   private final GraphStateSaver saver;

   InsetsProvider(GraphStateSaver saver, TileListener view) {
      super(view);
      this.saver = saver;
   }

   /**
    * The insets come from the saver's record for the node in that view, not from the node itself.
    */
   Rect computeInsets(TileListener graph, Node node) {
      return saver.findSizeMap(graph, node);
   }
}
