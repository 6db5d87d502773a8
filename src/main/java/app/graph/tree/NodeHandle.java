/*
 * Declares visibility, bounds and location accessors for a node, all given as Rect.
 */
package app.graph.tree;

import app.geom.Rect;

public interface NodeHandle {
   public boolean isVisible();

   public void setVisible( boolean visible );

   public void setBounds( Rect bounds );

   public Rect getBounds();

   public void setLocation( Rect p );

   public Rect getLocation();
}
