package graph.routing;

import app.geom.Point;

/**
 * A port: the segment from start to end, size wide.
 */
public class Port {
   /**
    * All fields are final, so a port stays as built; size is its width across the segment.
    */
   private final Point start;
   private final Point end;
   private final double size;

   public Port(Point start, Point end, double size) {
      this.start = start;
      this.end = end;
      this.size = size;
   }

   public Point getStart() {
      return start;
   }

   public Point getEnd() {
      return end;
   }

   public double getSize() {
      return size;
   }
}
