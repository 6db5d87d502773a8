package app.layout.force;

import static org.junit.Assert.*;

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
      Node node = nodeAt(75, 0);
      Node a = nodeAt(40, -100);
      Node b = nodeAt(40, 100);
      graph.createEdge(a, b);
      NodeContext context = new NodeContext(graph);
      LayoutContext3 state = new LayoutContext3(context, new OrganicLayouter());
      NodeState s = context.getNodeState(node);

      // v = 75² / (4 · 150²) = 0.0625, so the pull towards the target is v · e^-v
      Position3 pull = new ExponentialRepulsionForce(new ForceVector(0, 0, 0), 150).calculate(s, state, new ForceVector());
      assertEquals(-0.0625 * Math.exp(-0.0625), pull.getX(), 1e-9);
      Position3 push = new ExponentialRepulsionForce(new ForceVector(0, 0, 0), 150, false).calculate(s, state, new ForceVector());
      assertTrue(push.getX() > 0);

      // 20 below the line from (0, 20) to (150, 20), within the limit 50: pulled up with 1 - 20/50
      Position3 line = new EdgeLineForce(new ForceVector(0, 20, 0), new ForceVector(150, 20, 0), 50).calculate(s, state, new ForceVector());
      assertEquals(0.6, line.getY(), 1e-9);
      assertEquals(0, line.getX(), 1e-9);

      // the vertical edge at x = 40 pushes the node at x = 75 further right
      assertTrue(new NodeAvoidanceForce().calculate(s, state, new ForceVector()).getX() > 0);

      // beyond the spring's reach 80 - 20 = 60 it pulls back with (distance - 60) / 20
      Position3 spring = new RangedSpringForce(new ForceVector(0, 0, 0), 20, 80).calculate(s, state, new ForceVector());
      assertEquals(-(75 - 60) / 20.0, spring.getX(), 1e-9);
   }
}
