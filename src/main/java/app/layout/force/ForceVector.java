/*
 * A mutable three dimensional vector in which the setters, add, reset and scale write through set,
 * so every change is made in one place. Distances come in full, planar and per-axis forms, and
 * subtractInto writes a difference into a vector the caller supplies.
 */
package app.layout.force;

/**
 * A three dimensional vector, used for positions and forces alike.
 */
public class ForceVector implements ForceAccumulator {
   private double x;
   private double y;
   private double z;

   public ForceVector() {
   }

   public ForceVector(double x, double y, double z) {
      set(x, y, z);
   }

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   public double getZ() {
      return z;
   }

   public void setX(double x) {
      this.x = x;
   }

   public void setY(double y) {
      this.y = y;
   }

   public void setZ(double z) {
      this.z = z;
   }

   public void set(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void reset() {
      set(0, 0, 0);
   }

   public void add(double dx, double dy, double dz) {
      set(x + dx, y + dy, z + dz);
   }

   public void add(Position3 other) {
      add(other.getX(), other.getY(), other.getZ());
   }

   public void scale(double factor) {
      set(x * factor, y * factor, z * factor);
   }

   /**
    * The Euclidean length, for example 5 for (3, 4, 0).
    */
   public double getMagnitude() {
      return Math.sqrt(x * x + y * y + z * z);
   }

   public double distance(Position3 other) {
      double dz = z - other.getZ();
      return Math.sqrt(sq(x - other.getX()) + sq(y - other.getY()) + dz * dz);
   }

   /**
    * The distance in the plane, leaving z out.
    */
   public double planarDistance(Position3 other) {
      return Math.sqrt(sq(x - other.getX()) + sq(y - other.getY()));
   }

   /**
    * The largest difference of one coordinate.
    */
   public double maxAxisDistance(Position3 other) {
      // For example, from (0, 0, 0) to (3, -5, 1) this gives 5, the y difference.
      return Math.max(Math.abs(x - other.getX()), Math.max(Math.abs(y - other.getY()), Math.abs(z - other.getZ())));
   }

   /**
    * This minus other goes into receptacle, which is returned, so a caller can reuse one vector
    * across calls; (5, 2, 0) minus (1, 1, 0) gives (4, 1, 0).
    */
   public ForceAccumulator subtractInto(Position3 other, ForceAccumulator receptacle) {
      receptacle.set(x - other.getX(), y - other.getY(), z - other.getZ());
      return receptacle;
   }

   public boolean isFixed() {
      return false;
   }

   private static double sq(double v) {
      return v * v;
   }
}
