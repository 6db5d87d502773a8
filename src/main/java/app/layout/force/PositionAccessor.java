package app.layout.force;

/**
 * Read and write access to the position and size of a node.
 */
interface PositionAccessor {
   double getX();

   double getY();

   double getZ();

   double getWidth();

   double getHeight();

   /**
    * Only Y and Z can be written here; X, width and height are read-only.
    */
   void setY(double y);

   void setZ(double z);
}
