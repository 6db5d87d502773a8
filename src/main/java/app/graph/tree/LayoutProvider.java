package app.graph.tree;

import app.geom.Rect;
import app.graph.Node;
import app.graph.TileListener;
import app.util.DataProviderAdapter;

import java.awt.Rectangle;

/**
 * The box of each node as its realizer in the view draws it.
 */
class LayoutProvider extends DataProviderAdapter {
   private final TileListener view;

   LayoutProvider(TileListener view) {
      this.view = view;
   }

   public Object get(Object node) {
      Rectangle box = view.getRealizer((Node) node).getBounds();
      // A new Rect in the view's integer coordinates on every call, so changing it does not move
      // the node.
      return new Rect(box.x, box.y, box.width, box.height);
   }
}
