package app.layout.force;

/**
 * A vector that forces are summed into.
 */
public interface ForceAccumulator extends Position3 {
   /**
    * Sets all three components to 0.
    */
   void reset();

   void set(double x, double y, double z);

   void setX(double x);

   void setY(double y);

   void setZ(double z);

   void add(double x, double y, double z);

   void add(Position3 other);

   void scale(double factor);
}
