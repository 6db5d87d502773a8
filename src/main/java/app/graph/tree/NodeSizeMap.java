/*
 * Insets per node come from a subclass's computeInsets. Every node it leaves uncomputed receives
 * the same single default Rect instance.
 */
package app.graph.tree;

import app.graph.Node;
import app.geom.Rect;
import app.graph.TileListener;
import app.util.DataProviderAdapter;

/** per-node value, falling back to 15 on every side when none is computed
 */
abstract class NodeSizeMap extends DataProviderAdapter {
   final TileListener graph;
   final Rect defaultInsets;

   NodeSizeMap( TileListener graph ) {
      this.graph = graph;
      this.defaultInsets = new Rect( 15, 15, 15, 15 );
   }
   public Object get( Object item ) {
      // The item must be a Node, or the cast fails.
      Rect insets = computeInsets( graph, (Node)item );
      return insets == null ? defaultInsets : insets;
   }

   abstract Rect computeInsets( TileListener graph, Node item );
}
