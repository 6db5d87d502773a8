package graph.routing;

import app.geom.Point;
import app.graph.Edge;
import graph.geom.Rect;

/**
 * The hit area of a route: what it covers, how it is hit by an edge, a segment or a port, and the
 * bounds its spec was last routed to.
 */
public abstract class HitBase {
   /**
    * Null until setBounds is first called.
    */
   private Rect bounds;

   public abstract Object getUserObject();

   public abstract double getMinX();

   public abstract double getMaxX();

   public abstract double getMinY();

   public abstract double getMaxY();

   abstract int getKind();

   public abstract boolean hitTest(Edge edge, double edgeWidth, double tolerance, EdgeHitTester tester, HitResult base);

   abstract boolean hitTestSegment(Edge edge, double edgeWidth, double tolerance, Point start, Point end, HitResult base);

   abstract HitResult hitTestPort(Port port, Port[][] portTable);

   /**
    * Shape in app.geom terms, unlike getBounds, which uses graph.geom.Rect.
    */
   public abstract app.geom.Rect getShape();

   public Rect getBounds() {
      return bounds;
   }

   public void setBounds(Rect bounds) {
      this.bounds = bounds;
   }
}
