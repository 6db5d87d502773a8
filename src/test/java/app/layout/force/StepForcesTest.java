package app.layout.force;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Node;
import graph.routing.GraphLayout;
import org.junit.Test;

public class StepForcesTest {
   private final GraphLayout graph = new GraphLayout();

   private Node nodeAt(double x, double y) {
      Node n = graph.createNode();
      graph.setCenter(n, x, y);
      return n;
   }

   @Test
   public void distanceLineAndEdgeForcesPointTheDocumentedWay() {
      // node is at (75, 0), the edge a–b runs vertically at x = 40 from y = -100 to 100, and near
      // is at (10, 0).
      Node node = nodeAt(75, 0);
      Node a = nodeAt(40, -100);
      Node b = nodeAt(40, 100);
      Node near = nodeAt(10, 0);
      Edge ab = graph.createEdge(a, b);
      NodeContext context = new NodeContext(graph);
      LayoutRunContext state = new LayoutRunContext(context, new OrganicLayouter());
      NodeState s = context.getNodeState(node);

      // v = 75² / (4 · 150²) = 0.0625, so the pull towards the target is v · e^-v
      Position3 pull = new ExponentialRepulsionForce(new ForceVector(0, 0, 0), 150).calculate(s, state, new ForceVector());
      assertEquals(-0.0625 * Math.exp(-0.0625), pull.getX(), 1e-9);
      Position3 push = new ExponentialRepulsionForce(new ForceVector(0, 0, 0), 150, false).calculate(s, state, new ForceVector());
      assertEquals(0.0625 * Math.exp(-0.0625), push.getX(), 1e-9);
      // pushed away from within its own radius of the target: still v · e^-v, with v = 10² / (4 · 150²)
      Position3 inside = new ExponentialRepulsionForce(new ForceVector(0, 0, 0), 150, false).calculate(context.getNodeState(near), state, new ForceVector());
      // 10² / (4·150²) = 1/900, and the positive x points away from the target.
      assertEquals(Math.exp(-1 / 900.0) / 900, inside.getX(), 1e-12);
      // a spring that pushes measures from the rim, 1 - (75 - radius) / 150, along the unit direction
      Position3 springPush = new SpringForce(new ForceVector(0, 0, 0), 150, false).calculate(s, state, new ForceVector());
      assertEquals(1 - (75 - s.getRadius()) / 150, springPush.getX(), 1e-9);

      // 20 below the line from (0, 20) to (150, 20), within the limit 50: pulled up with 1 - 20/50
      Position3 line = new EdgeLineForce(new ForceVector(0, 20, 0), new ForceVector(150, 20, 0), 50).calculate(s, state, new ForceVector());
      assertEquals(0.6, line.getY(), 1e-9);
      assertEquals(0, line.getX(), 1e-9);

      // the vertical edge at x = 40 pushes the node at x = 75 further right
      assertTrue(new NodeAvoidanceForce().calculate(s, state, new ForceVector()).getX() > 0);

      // beyond the spring's reach 80 - 20 = 60 it pulls back with (distance - 60) / 20
      Position3 spring = new RangedSpringForce(new ForceVector(0, 0, 0), 20, 80).calculate(s, state, new ForceVector());
      // The expected value is (75 − 60) / 20 = 0.75, and the negative sign points back towards the
      // origin.
      assertEquals(-(75 - 60) / 20.0, spring.getX(), 1e-9);

      // b one hop from a repels it with (scale / gap)², along the line between their centres
      NodeState sa = context.getNodeState(a);
      // a and b are 200 apart in y, and sa's radius is taken off twice to leave the gap between
      // the rims.
      double gap = 200 - 2 * sa.getRadius();
      assertEquals(-Math.pow(state.getScale() / gap, 2), new PathForce().calculate(sa, state, new ForceVector()).getY(), 1e-9);

      // b in another group: the edge pulls with (200 / 50)³, the exponent for different parents
      context.getEdgeState(ab).setLength(50);
      context.getEditor(b).setParent(context.getEditor(node));
      ScaledEdgeForce edgeForce = new ScaledEdgeForce();
      edgeForce.setExponent(3);
      assertEquals(64, edgeForce.calculate(sa, state, new ForceVector()).getY(), 1e-9);

      // anchored to a with preferred distance 100: pulled with (distance - 50) / 50
      context.getEditor(node).setAnchor(sa, 100);
      Position3 anchorPull = new EdgeSpringForce().calculate(s, state, new ForceVector());
      // The distance from (75, 0) to a at (40, -100) is about 105.95, so the magnitude is about
      // 1.119.
      assertEquals((Math.hypot(35, 100) - 50) / 50, anchorPull.getMagnitude(), 1e-9);
      // preferred distance 0 with a radius still pulls finitely
      context.getEditor(node).setAnchor(sa, 0);
      anchorPull = new EdgeSpringForce().calculate(s, state, new ForceVector());
      assertTrue(Double.isFinite(anchorPull.getX()) && Double.isFinite(anchorPull.getY()));
   }
}
