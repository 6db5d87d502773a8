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

/**
 * Supports moves only. The drop target is the tree's selection at import time, not the drop
 * location.
 */
public class TreeTransferHandler extends TransferHandler {
   private GraphHierarchy tree;


   public TreeTransferHandler( GraphHierarchy tree ) {
      this.tree = tree;
   }

   protected Transferable createTransferable(JComponent c) {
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
            TreePath target = ((JTree)c).getSelectionPath();

            if( target != null ) {
               NodeList list = new NodeList();
               // Path components that are not nodes, such as the graph root, are skipped.
               for( int i = 0; i < submission.length; i++ ) {
                  Object co = submission[i].getLastPathComponent();
                  if( co instanceof Node ) {
                     list.add( co );
                  }
               }

               Object to = target.getLastPathComponent();
               Node gi = null;
               if( to instanceof Node ) {
                  gi = (Node)to;
                  // a plain node drops into its parent, or into its graph when it has none
                  if( tree.isNormalNode( gi ) ) {
                     Node par = null;
                     par = tree.getParentNode( gi );
                     if( par == null ) {
                        to = gi.getGraph();
                     } else
                        gi = par;
                  }

                  // After the plain-node step, gi may be the parent. Nodes are reparented only
                  // under a folder or group node; any other target leaves them in place.
                  if( tree.isFolderNode( gi ) || tree.isGroupNode( gi ) ) {
                     tree.setParentNode( list, gi );
                  }
               }
               // A graph target, either the root row or a plain node without a parent, moves the
               // nodes to top level.
               if( to instanceof Graph ) {
                  tree.setParentNode( list, null );
               }
            }
            // Views refresh and true is returned even when there is no selection and nothing
            // moved. A flavor or I/O failure falls through to false.
            refreshAll();
            return true;
         } catch (UnsupportedFlavorException ufe) {
         } catch (IOException ioe) {
         }
      }
      return false;
   }

   /**
    * Updates the root graph's views and those of every folder node's inner graph.
    */
   private void refreshAll() {
      boolean flag = GraphHierarchy.debug;
      ((TileListener)tree.getRootGraph()).updateViews();

      for( NodeCursor z = tree.getFolderNodes( tree.getRootGraph(), true ).nodes(); z.ok(); z.next() ) {
         Node nde = z.node();
         ((TileListener)tree.getInnerGraph( nde )).updateViews();
      }
   }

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
