/*
 * Mirrors node selection in the graph into the owning tree's selection. Each change becomes a
 * TreePath built from the hierarchy model's parent path plus the node. Between PRE_EVENT and
 * POST_EVENT the changes are queued in two sets rather than applied. The outermost POST_EVENT
 * filters both sets and applies them in bulk, additions first. Reinserted nodes are handled like a
 * selection change.
 */
package app.graph.tree;

import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Node;
import app.graph.SelectionEvent;
import app.graph.SelectionListener;
import app.graph.TileListener;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.tree.TreePath;

class SelectionSync implements SelectionListener, GraphListener {

   /**
    * Count of open PRE_EVENT brackets; above zero, changes are queued.
    */
   int depth;
   /**
    * Hash sets, so a repeated path is queued once.
    */
   Collection pendingAdd;
   Collection pendingRemove;

   private final HierarchyTree owner;

   SelectionSync(HierarchyTree owner) {
      this.owner = owner;
      depth = 0;
      pendingAdd = new HashSet();
      pendingRemove = new HashSet();
   }

   /** Mirrors a node's selection change into the tree, deferred while events are batched */
   public void onGraph2DSelectionEvent( SelectionEvent e ) {
      if( e.getSubject() instanceof Node ) {
         TreePath path;
         {
            Node node =
               (Node) e.getSubject();
            path = new TreePath( owner.hierarchyModel.getParentPath( node ) );
            path = path.pathByAddingChild( node );
         }
         if( e.getGraph().isSelected( (Node) e.getSubject() ) ) {
            if( depth > 0 ) {
               pendingAdd.add( path );
               // Removing from the opposite set makes the last change win; for example, select
               // then deselect within a batch leaves only a removal.
               pendingRemove.remove( path );
            } else
               owner.addSelectionPath( path );
         }
         else {
            if( depth > 0 ) {
               pendingRemove.add( path );
               pendingAdd.remove( path );
            } else
               owner.removeSelectionPath( path );
         }
      }
   }

   /* Graph events: batch brackets and node selection changes */
   public void onGraphEvent( GraphEvent e ) {
         if( e.getType() == GraphEvent.PRE_EVENT ) {
            depth++;
         }
         if( e.getType() == GraphEvent.POST_EVENT ) {
            depth--;
            // Only the outermost POST_EVENT flushes; inner ones just decrement.
            if( depth != 0 )
               return;
            // Each set passes through filterPaths before it is applied and cleared.
            owner.filterPaths(pendingAdd);
            if( !pendingAdd.isEmpty() ) {
               owner.addSelectionPaths( (TreePath [])pendingAdd.toArray( new TreePath[pendingAdd.size()] ) );
               pendingAdd.clear();
            }
            owner.filterPaths(pendingRemove);
            if( pendingRemove.isEmpty() )
               return;
            owner.removeSelectionPaths( (TreePath [])pendingRemove.toArray( new TreePath[pendingRemove.size()] ) );
            pendingRemove.clear();
         }

         if( e.getType() == GraphEvent.NODE_REINSERTION ) {
            Node graphNode = (Node)e.getData();
            // The reinserted node's graph must be a TileListener, or the cast fails.
            TileListener graph =
               (TileListener)graphNode.getGraph();
            TreePath path = new TreePath(
               owner.hierarchyModel.getParentPath( graphNode ) );
            path = path.pathByAddingChild( graphNode );
            // Selection is read from the graph that now holds the node, then queued or applied as
            // for a selection event.
            if( graph.isSelected( graphNode ) ) {
               if( depth > 0 ) {
                  pendingAdd.add( path );
                  pendingRemove.remove( path );
               } else
                  owner.addSelectionPath( path );
            }
            else {
               if( depth > 0 ) {
                  pendingRemove.add( path );
                  pendingAdd.remove( path );
               } else
                  owner.removeSelectionPath( path );
            }
         }
   }

}
