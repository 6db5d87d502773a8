package app.layout.source;

/**
 * A node of a layout source, with its box and depth.
 */
public interface LayoutNode {
   /**
    * Only Y and Z can be set; X stays as given.
    */
   double getX();

   double getY();

   double getZ();

   double getWidth();

   double getHeight();

   void setY(double y);

   void setZ(double z);
}
