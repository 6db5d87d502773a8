package app.layout.spacing;

/**
 * A node that keeps room around itself.
 */
public interface LayoutNode {
   /** The room after the node. */
   double getSpacing();

   /** The room before the node. */
   double getPadding();
}
