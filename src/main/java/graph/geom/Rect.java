package graph.geom;

import app.geom.Point;
import app.geom.Segment;

import java.awt.geom.Line2D;

/**
 * An oriented rectangle: an anchor corner, a width along the right direction and a height along
 * the up direction. The up direction starts as (0, 1), which makes the rectangle cover
 * [x, x + width] x [y, y + height]; the right direction is the up direction turned clockwise.
 */
public class Rect {
   private double anchorX;
   private double anchorY;
   private double width;
   private double height;
   /**
    * A unit vector: (0, 1) here, and move normalizes what it is given.
    */
   private double upX = 0;
   private double upY = 1;

   public Rect(double x, double y, double width, double height) {
      this.anchorX = x;
      this.anchorY = y;
      this.width = width;
      this.height = height;
   }

   public Rect(Rect other) {
      this(other.anchorX, other.anchorY, other.width, other.height);
      // The four-argument constructor resets the up direction, so it is copied afterwards.
      this.upX = other.upX;
      this.upY = other.upY;
   }

   public Rect copy() {
      return new Rect(this);
   }

   public double getWidth() {
      return width;
   }

   public double getHeight() {
      return height;
   }

   public double getUpX() {
      return upX;
   }

   public double getUpY() {
      return upY;
   }

   /**
    * Changes the size; the anchor corner and the directions stay.
    */
   public void setSize(double width, double height) {
      // The anchor stays fixed, so the center moves with the size.
      this.width = width;
      this.height = height;
   }

   /**
    * Turns the rectangle about its anchor corner so that its up direction points along (x, y).
    * This is a rotation, not a translation: move(0, -1) turns an upright rectangle upside down.
    */
   public void move(double x, double y) {
      // Only the direction of (x, y) matters; (0, 2) turns the rectangle the same as (0, 1).
      double length = Math.sqrt(x * x + y * y);
      upX = x / length;
      upY = y / length;
   }

   public Point getCenter() {
      // Anchor plus half the width along the right direction and half the height along the up
      // direction. For example, anchor (0, 0), width 4 and height 2, upright, give (2, 1).
      return new Point(anchorX + (upY * width + upX * height) * 0.5,
            anchorY + (-upX * width + upY * height) * 0.5);
   }

   /**
    * Moves the rectangle without turning it so that its center lies on the point.
    */
   public void setCenter(Point center) {
      // Only the anchor shifts; the directions stay.
      Point old = getCenter();
      anchorX += center.x - old.x;
      anchorY += center.y - old.y;
   }

   /**
    * A copy moved by (dx, dy).
    */
   public Rect offset(double dx, double dy) {
      Rect moved = new Rect(this);
      moved.anchorX += dx;
      moved.anchorY += dy;
      return moved;
   }

   /**
    * The smallest axis-parallel rectangle that holds this one.
    */
   public app.geom.Rect getBounds() {
      // Start at the extremes so that the first corner replaces them.
      double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
      double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
      for (int corner = 0; corner < 4; corner++) {
         // Corners in order: the anchor, the end of the right edge, the opposite corner, the end
         // of the up edge.
         double along = (corner == 1 || corner == 2) ? width : 0;
         double up = corner >= 2 ? height : 0;
         double x = anchorX + upY * along + upX * up;
         // For example, up (1, 0), width 4, height 2 and anchor (0, 0) give corners (0, 0), (0,
         // -4), (2, -4) and (2, 0), so the bounds are (0, -4, 2, 4).
         double y = anchorY - upX * along + upY * up;
         minX = Math.min(minX, x);
         maxX = Math.max(maxX, x);
         minY = Math.min(minY, y);
         maxY = Math.max(maxY, y);
      }
      return new app.geom.Rect(minX, minY, maxX - minX, maxY - minY);
   }

   /**
    * Whether the segment comes within radius of the rectangle; a segment that touches or crosses
    * it always counts, a negative radius counts as 0.
    */
   public static boolean intersects(Rect rect, Segment segment, double radius) {
      // In the local frame the rectangle is [0, width] x [0, height]. Distances are kept because
      // both directions have unit length.
      Line2D.Double local = new Line2D.Double(rect.localX(segment.x1, segment.y1), rect.localY(segment.x1, segment.y1),
            rect.localX(segment.x2, segment.y2), rect.localY(segment.x2, segment.y2));
      if (local.intersects(0, 0, rect.width, rect.height)) {
         return true;
      }
      // For a segment clear of the box, the nearest pair is either an end point and the box, or a
      // corner and the segment.
      double distance = Math.min(boxDistance(rect, local.x1, local.y1), boxDistance(rect, local.x2, local.y2));
      distance = Math.min(distance, Math.min(local.ptSegDist(0, 0), local.ptSegDist(rect.width, 0)));
      distance = Math.min(distance, Math.min(local.ptSegDist(0, rect.height), local.ptSegDist(rect.width, rect.height)));
      // A segment that only touches the box has distance 0 here, so it counts even at radius 0.
      return distance <= Math.max(radius, 0);
   }

   private double localX(double x, double y) {
      // The component along the right direction (upY, -upX).
      return (x - anchorX) * upY - (y - anchorY) * upX;
   }

   private double localY(double x, double y) {
      // The component along the up direction.
      return (x - anchorX) * upX + (y - anchorY) * upY;
   }

   private static double boxDistance(Rect rect, double x, double y) {
      // Zero inside the box. For example, width 4, height 2 and point (6, 5) give dx 2 and dy 3,
      // so the distance is about 3.61.
      double dx = Math.max(0, Math.max(-x, x - rect.width));
      double dy = Math.max(0, Math.max(-y, y - rect.height));
      return Math.sqrt(dx * dx + dy * dy);
   }
}
