package app.layout.force;

import java.util.Map;

/**
 * A crossing of the segment of an item, from its first to its second point.
 */
class Crossing {
   private final Map.Entry<Object, Object> item;
   private final double[] points;

   Crossing(Map.Entry<Object, Object> item, double x1, double y1, double z1, double x2, double y2, double z2) {
      this.item = item;
      // Packed as x1, y1, z1, x2, y2, z2; the getters read these offsets.
      this.points = new double[] {x1, y1, z1, x2, y2, z2};
   }

   Map.Entry<Object, Object> getItem() {
      return item;
   }

   double getX1() {
      return points[0];
   }

   double getY1() {
      return points[1];
   }

   double getZ1() {
      return points[2];
   }

   double getX2() {
      return points[3];
   }

   double getY2() {
      return points[4];
   }

   double getZ2() {
      return points[5];
   }
}
