/*
 * Drives an IncrementalLayouter frame by frame through a LayoutTask on a DynamicGraph. A
 * GraphEventListener forwards graph edits to the layouter, and the tests expect those edits to
 * take effect at the next onTick rather than when they are made. Other checks cover null arguments
 * to the listener and the frame count and edge length of a full run.
 */
package app.layout.force;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Node;
import app.layout.DynamicGraph;
import org.junit.Test;

public class IncrementalLayouterTest {
   @Test
   public void graphChangesAreScheduledAndTakenInAfterTheNextStep() {
      DynamicGraph graph = new DynamicGraph();
      Node a = graph.createNode();
      Node b = graph.createNode();
      graph.setLocation(b, 60, 0);
      graph.createEdge(a, b);
      IncrementalLayouter layouter = new IncrementalLayouter();
      // The listener is registered before onStart, so the edits made after the task starts reach
      // the layouter.
      graph.addGraphListener(new GraphEventListener(layouter, graph));
      LayoutTask task = new LayoutTask(layouter, graph);
      task.onStart();

      Node c = graph.createNode();
      Edge ca = graph.createEdge(c, a);
      assertNull(layouter.getNodeState(c));
      task.onTick(1000);
      assertNotNull(layouter.getNodeState(c));
      assertEquals(0.5, layouter.getStiffnessData().getDouble(a), 0);
      assertEquals(0.5, layouter.getStiffnessData().getDouble(b), 0);
      assertEquals(0.5, layouter.getStiffnessData().getDouble(c), 0);
      assertEquals(0.5, layouter.getNodeState(a).getStiffness(), 0);

      // The edge c–b closes the triangle a, b, c; after the next tick a and c are expected at
      // stiffness 1.0.
      graph.createEdge(c, b);
      task.onTick(1000);
      assertEquals(1.0, layouter.getStiffnessData().getDouble(a), 0);
      assertEquals(1.0, layouter.getStiffnessData().getDouble(c), 0);

      // The edge goes before its node. c's state is expected to survive the removal and disappear
      // only at the next tick.
      graph.removeEdge(ca);
      graph.removeNode(c);
      assertNotNull(layouter.getNodeState(c));
      task.onTick(1000);
      assertNull(layouter.getNodeState(c));
      task.onFinish();
   }

   @Test
   public void nullLayouterOrGraphIsRefused() {
      try {
         new GraphEventListener(null, new DynamicGraph());
         fail();
      } catch (NullPointerException expected) {
         assertEquals("layouter must not be null", expected.getMessage());
      }
      try {
         new GraphEventListener(new IncrementalLayouter(), null);
         fail();
      } catch (NullPointerException expected) {
         assertEquals("graph must not be null", expected.getMessage());
      }
   }

   @Test
   public void layoutTaskAdvancesOneStepPerFrameUntilTheLayoutIsDone() {
      DynamicGraph graph = new DynamicGraph();
      Node a = graph.createNode();
      Node b = graph.createNode();
      graph.createEdge(a, b);
      IncrementalLayouter layouter = new IncrementalLayouter();
      LayoutTask task = new LayoutTask(layouter, graph);
      task.onStart();
      int frames = 0;
      while (!layouter.isDone()) {
         task.onTick(1000);
         frames++;
         // The iteration count trails the number of frames by one.
         assertEquals(frames - 1, layouter.getState().getIterations());
      }
      task.onFinish();
      // The run is expected to take 301 frames and to leave the single edge about 81 long, within
      // 5.
      assertEquals(301, frames);
      assertEquals(81, Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b)), 5);
      assertNull(layouter.getLayoutContext());
   }
}
