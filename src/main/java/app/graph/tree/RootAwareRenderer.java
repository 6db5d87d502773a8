/*
 * Wraps another tree cell renderer and swaps any Graph value for a root label before delegating,
 * so graph objects in a JTree show that label. By default the wrapped renderer is a
 * DefaultTreeCellRenderer and the label is the text Root.
 */
package app.graph.tree;

import app.graph.Graph;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class RootAwareRenderer implements TreeCellRenderer {
   private TreeCellRenderer delegate;
   private Object rootLabel;

   public RootAwareRenderer() {
      this( new DefaultTreeCellRenderer() );
   }

   public RootAwareRenderer( TreeCellRenderer r ) {
      delegate = r;
      rootLabel = "Root";
   }

   public Object getRootLabel() { return rootLabel; }
   public void setRootLabel( Object l ) { this.rootLabel = l; }

   public Component getTreeCellRendererComponent( JTree tree, Object value,
         boolean selected, boolean expanded, boolean leaf, int row, boolean focus ) {
      // Nodes and other values pass through unchanged.
      if( value instanceof Graph ) {
         value = rootLabel;
      }
      return delegate.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, focus );
   }
}
