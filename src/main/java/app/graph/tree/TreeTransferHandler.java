/*
 * Moves hierarchy nodes by drag and drop inside a JTree. createTransferable packs the selected
 * paths into a PathTransferable. importData unpacks them and keeps the Node components. It
 * reparents them under the node or graph at the JTree's current selection. Then it refreshes the
 * views of the root graph and of each folder's inner graph. Only MOVE is offered, and only
 * PathTransferable.FLAVOR is accepted.
 */
package app.graph.tree;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.TileListener;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

public class TreeTransferHandler extends TransferHandler {
   private GraphHierarchy tree;


   public TreeTransferHandler( GraphHierarchy tree ) {
      this.tree = tree;
   }

   protected Transferable createTransferable(JComponent c) {
      // This local JTree hides the hierarchy field of the same name.
      JTree tree = (JTree)c;
      TreePath [] paths = tree.getSelectionPaths();

      return new PathTransferable(paths);
   }
   
   public int getSourceActions(JComponent c) {
      return MOVE;
   }


   public boolean importData(JComponent c, Transferable t) {
      if (canImport(c, t.getTransferDataFlavors())) {
         try {
            TreePath[] submission = (TreePath[]) 
                  t.getTransferData(PathTransferable.FLAVOR );
            // The drop target is the JTree's current selection, not a drop location.
            TreePath target = ((JTree)c).getSelectionPath();

            if( target != null ) {
               NodeList list = new NodeList();
               for( int i = 0; i < submission.length; i++ ) {
                  Object component = submission[i].getLastPathComponent();
                  // Path components that are not Nodes, such as a Graph root, are skipped.
                  if( component instanceof Node ) {
                     list.add( component );
                  }
               }

               Object to = target.getLastPathComponent();
               Node targetNode = null;
               if( to instanceof Node ) {
                  targetNode = (Node)to;
                  // a plain node drops into its parent, or into its graph when it has none
                  if( tree.isNormalNode( targetNode ) ) {
                     Node parent = tree.getParentNode( targetNode );
                     if( parent == null ) {
                        // With to set to the graph, the Graph branch below makes the nodes top
                        // level.
                        to = targetNode.getGraph();
                     } else
                        targetNode = parent;
                  }

                  // After the plain-node step, targetNode may be the parent. Nodes are reparented
                  // only under a folder or group node; any other target leaves them in place.
                  if( tree.isFolderNode( targetNode ) || tree.isGroupNode( targetNode ) ) {
                     tree.setParentNode( list, targetNode );
                  }
               }
               // A Graph target, either dropped on directly or reached from a parentless plain
               // node, clears the parent of every listed node.
               if( to instanceof Graph ) {
                  tree.setParentNode( list, null );
               }
            }
            // Views are refreshed and true is returned even with no target and no move.
            refreshAll();
            return true;
         } catch (UnsupportedFlavorException ufe) {
         } catch (IOException ioe) {
         }
      }
      // Reached when the flavor is not offered or reading the transfer data throws.
      return false;
   }

   private void refreshAll() {
      ((TileListener)tree.getRootGraph()).updateViews();

      // Each folder listed for the root graph gets its inner graph's views updated too.
      for( NodeCursor c = tree.getFolderNodes( tree.getRootGraph(), true ).nodes(); c.ok(); c.next() ) {
         Node folder = c.node();
         ((TileListener)tree.getInnerGraph( folder )).updateViews();
      }
   }

   /**
    * The component is ignored; only the offered flavors decide.
    */
   public boolean canImport(JComponent c, DataFlavor[] flavors) {
      for(int i = 0; i < flavors.length; i++) {
         if (PathTransferable.
               FLAVOR.equals(flavors[i])) {
            return true;
         }
      }
      return false;
   }
}
