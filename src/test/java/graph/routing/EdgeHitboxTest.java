/*
 * Tests that an edge hitbox grown by a margin around a rectangle tells hits on the exact shape
 * apart from hits that reach only the margin. The tests cover ports and single segments.
 */
package graph.routing;

import static org.junit.Assert.*;

import app.geom.Point;
import graph.geom.Rect;
import org.junit.Test;

public class EdgeHitboxTest {
   @Test
   public void portsHitTheShapeOrOnlyItsMargin() {
      // a 10 x 4 box at (0, 0), grown by 3 to 16 x 10 around the same centre
      EdgeHitbox hitbox = new EdgeHitbox(new Rect(0, 0, 10, 4), "route", 3);
      assertEquals(new app.geom.Rect(-3, -3, 16, 10), hitbox.getShape());

      // A port at x = 5 crosses the 0..10 box, so it is both an exact hit and a margin hit.
      HitResult exact = hitbox.hitTestPort(new Port(new Point(5, -10), new Point(5, 10), 2), null);
      assertTrue(exact.exact);
      assertTrue(exact.expanded);

      // At x = -2 the port is inside the margin band -3..0 but outside the box.
      HitResult margin = hitbox.hitTestPort(new Port(new Point(-2, -10), new Point(-2, 10), 2), null);
      assertFalse(margin.exact);
      assertTrue(margin.expanded);

      // At x = -20 the port misses even the margin, so the result is null.
      assertNull(hitbox.hitTestPort(new Port(new Point(-20, -10), new Point(-20, 10), 2), null));
      // a wide port reaches the shape from outside its margin
      assertNotNull(hitbox.hitTestPort(new Port(new Point(14, -10), new Point(14, 10), 10), null));
   }

   @Test
   public void segmentTestUsesTheExactShapeOnlyForAnExactBase() {
      EdgeHitbox hitbox = new EdgeHitbox(new Rect(0, 0, 10, 4), "route", 3);
      HitResult exactBase = new HitResult();
      HitResult.setExact(exactBase, true);
      Point start = new Point(-2, -10);
      Point end = new Point(-2, 10);
      // With no base result, the margin alone is enough for a hit. An exact base limits the test
      // to the exact shape, which x = -2 misses.
      assertTrue(hitbox.hitTestSegment(null, 2, 0, start, end, null));
      assertFalse(hitbox.hitTestSegment(null, 2, 0, start, end, exactBase));
   }
}
