package graph.routing;

import graph.geom.Rect;

/**
 * Tests the path of an edge against a shape.
 */
public interface EdgeHitTester {
   /**
    * Whether the tested path meets the shape, taken with the given radius.
    */
   boolean intersects(Rect shape, double radius);
}
