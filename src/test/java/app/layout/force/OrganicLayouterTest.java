/*
 * Checks OrganicLayouter as a whole. It covers spreading nodes, edge lengths from a width setting
 * or a length map, the call order of stages, observers and the stop criterion, node-specific
 * forces, a provider suspended during a run, fixed groups and grid clustering. Each test builds
 * nodes on a new GraphLayout and adds providers under the keys the layouter reads. It then runs
 * doLayout and inspects coordinates, or values that stages captured during the run.
 */
package app.layout.force;

import static org.junit.Assert.*;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeMap;
import app.layout.engine.EngineKeys;
import app.layout.keys.ProviderKeys;
import app.util.LayoutTimer;
import graph.routing.GraphLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class OrganicLayouterTest {
   private final GraphLayout graph = new GraphLayout();

   private Node[] nodes(int count) {
      Node[] nodes = new Node[count];
      for (int i = 0; i < count; i++) {
         nodes[i] = graph.createNode();
      }
      return nodes;
   }

   private double distance(Node a, Node b) {
      return Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b));
   }

   /**
    * Two boxes overlap when, on both axes, their centre distance is below half their summed size;
    * boxes that only touch do not count.
    */
   private boolean overlap(Node a, Node b) {
      return Math.abs(graph.getCenterX(a) - graph.getCenterX(b)) < (graph.getWidth(a) + graph.getWidth(b)) / 2
            && Math.abs(graph.getCenterY(a) - graph.getCenterY(b)) < (graph.getHeight(a) + graph.getHeight(b)) / 2;
   }

   /** Records the order in which stages and observers are told. */
   static class Recorder implements Relaxer, GraphObserver {
      final List<String> calls;
      final String name;

      Recorder(List<String> calls, String name) {
         this.calls = calls;
         this.name = name;
      }

      /**
       * The name is added only when it differs from the last entry, so a stage called on many
       * steps shows up once in a row.
       */
      public void relax(LayoutRunContext context, NodeContext model) {
         if (calls.isEmpty() || !calls.get(calls.size() - 1).equals(name)) {
            calls.add(name);
         }
      }

      public void beforeLayout(GraphLayout graph) {
         calls.add("before");
      }

      public void afterLayout(GraphLayout graph) {
         calls.add("after");
      }
   }

   @Test
   public void movesNodesApartAndKeepsLinkedOnesClose() {
      OrganicLayouter layouter = new OrganicLayouter();
      // A graph with no nodes cannot be laid out; once it has nodes and edges it can.
      assertFalse(layouter.canLayout(graph));
      Node[] n = nodes(5);
      graph.createEdge(n[0], n[1]);
      graph.createEdge(n[1], n[2]);
      graph.createEdge(n[3], n[4]);
      assertTrue(layouter.canLayout(graph));
      layouter.doLayout(graph);

      // The longest linked distance is the bar that every unlinked pair must beat.
      double linked = Math.max(distance(n[0], n[1]), Math.max(distance(n[1], n[2]), distance(n[3], n[4])));
      for (int i = 0; i < 5; i++) {
         for (int j = i + 1; j < 5; j++) {
            assertFalse(overlap(n[i], n[j]));
            // nodes 0 to 2 and nodes 3 and 4 are not linked to each other
            if (i < 3 != j < 3) {
               assertTrue(distance(n[i], n[j]) > linked);
            }
         }
      }
      // After doLayout the run context is cleared and the layouter no longer reports itself as
      // running.
      assertNull(layouter.getLayoutContext());
      assertFalse(layouter.isRunning());
   }

   @Test
   public void anExpiredTimerEndsTheRunBeforeAnyStep() {
      Node[] n = nodes(2);
      graph.setLocation(n[1], 5, 0);
      // A timer built with -1 is expected to have expired by the time the run begins.
      graph.addDataProvider(LayoutTimer.KEY, new LayoutTimer(-1));
      new OrganicLayouter().doLayout(graph);
      // only the small shift of the start stage moved the nodes
      assertEquals(5, distance(n[0], n[1]), 3);
   }

   @Test
   public void edgeLengthsComeFromTheNodeWidthOrTheLengthMapAndStepModelsAddTheirForce() {
      Node[] n = nodes(3);
      Edge e12 = graph.createEdge(n[1], n[2]);
      graph.createEdge(n[0], n[1]);
      EdgeMap lengths = new EdgeMap();
      // Only e12 gets a length (600) in the map; the other edge is expected to follow the node
      // width of 120.
      lengths.setDouble(e12, 600);
      graph.addDataProvider(EngineKeys.DP, lengths);
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.setNodeWidth(120);
      layouter.doLayout(graph);
      assertTrue(distance(n[0], n[1]) > 90);
      assertTrue(distance(n[1], n[2]) > distance(n[0], n[1]) + 30);

      // A second run on the same layouter with an extra step model: a stiff spring towards (2000,
      // 0) must drag every node past x = 1000.
      CompositeForce toTarget = new CompositeForce();
      toTarget.addForce(new SpringForce(new ForceVector(2000, 0, 0), 100000));
      layouter.addStepModel(toTarget);
      layouter.doLayout(graph);
      for (Node node : n) {
         assertTrue(graph.getCenterX(node) > 1000);
      }
   }

   @Test
   public void stagesObserversAndTheStopCriterionAreCalledInTheirOrder() {
      nodes(2);
      List<String> calls = new ArrayList<>();
      // A one-element array, so the anonymous filter can change the counter.
      final int[] steps = {0};
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.addListener(new Recorder(calls, "observer"));
      layouter.addPreStage(new Recorder(calls, "pre"));
      layouter.addInitStage(new Recorder(calls, "init"));
      layouter.addStepStage(new Recorder(calls, "step"));
      layouter.addPostLayoutStage(new Recorder(calls, "post"));
      // Steps are allowed while fewer than three weights have been asked for, and each getWeight
      // call adds one, so exactly three are expected.
      layouter.setStopCriterion(new ForceFilter() {
         public boolean isApplicable(LayoutRunContext context) {
            return steps[0] < 3;
         }

         public double getWeight(LayoutRunContext context) {
            steps[0]++;
            return 1;
         }
      });
      layouter.doLayout(graph);
      // Observer calls wrap the stages, and Recorder collapses repeated step calls into one entry.
      assertEquals(Arrays.asList("before", "pre", "init", "step", "post", "after"), calls);
      assertEquals(3, steps[0]);
   }

   @Test
   public void nodeSpecificForcesComeFromTheGraphOrAFixedMap() {
      Node[] n = nodes(2);
      graph.setLocation(n[1], 300, 0);
      NodeMap forces = new NodeMap();
      // Only n[0] gets a ranged spring towards (0, 1000). Default forces are off, and n[1] has no
      // entry.
      forces.set(n[0], Arrays.asList(new RangedSpringForce(new ForceVector(0, 1000, 0), 1, 2)));
      graph.addDataProvider(NodeSpecificForceProvider.KEY, forces);
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.setDefaultForcesEnabled(false);
      layouter.addStepModel(new NodeSpecificForceProvider());
      layouter.doLayout(graph);
      assertTrue(graph.getCenterY(n[0]) > 500);
      assertEquals(15, graph.getCenterY(n[1]), 2);

      // With the key removed, the same map is handed to FixedMapProvider directly, and n[0] must
      // still rise from where the last run left it.
      graph.removeDataProvider(NodeSpecificForceProvider.KEY);
      OrganicLayouter fixed = new OrganicLayouter();
      fixed.setDefaultForcesEnabled(false);
      fixed.addStepModel(new FixedMapProvider(forces));
      double before = graph.getCenterY(n[0]);
      fixed.doLayout(graph);
      assertTrue(graph.getCenterY(n[0]) > before);
   }

   @Test
   public void suspendedProviderAnswersItsValuesOrTheKeyDuringTheLayout() {
      Node[] n = nodes(2);
      NodeMap names = new NodeMap();
      names.set(n[0], "first");
      // During the run the provider under this key is expected to be a DefaultingMap that answers
      // the stored value, or the key itself when no value is stored. Afterwards the original map
      // must be back.
      graph.addDataProvider(ProviderKeys.SUSPENDED_KEY, names);
      final List<Object> seen = new ArrayList<>();
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.addInitStage((context, model) -> {
         DataProvider during = model.getGraph().getDataProvider(ProviderKeys.SUSPENDED_KEY);
         seen.add(during instanceof DefaultingMap);
         seen.add(during.get(n[0]));
         seen.add(during.get(n[1]));
      });
      layouter.doLayout(graph);
      assertEquals(Arrays.asList(true, "first", n[1]), seen);
      assertSame(names, graph.getDataProvider(ProviderKeys.SUSPENDED_KEY));
   }

   @Test
   public void fixedGroupsKeepTheirArrangementAndFreeNodesSpread() {
      Node[] n = nodes(6);
      graph.setLocation(n[0], 0, 0);
      graph.setLocation(n[1], 100, 40);
      graph.setLocation(n[2], 60, 200);
      for (int i = 3; i < 6; i++) {
         graph.setLocation(n[i], 300, 100);
      }
      graph.createEdge(n[1], n[2]);
      graph.createEdge(n[2], n[3]);
      NodeMap groups = new NodeMap();
      // n[0] and n[1] form the fixed group g. n[2] links to n[1] and n[3], and n[3] to n[5] all
      // start on one spot.
      groups.set(n[0], "g");
      groups.set(n[1], "g");
      graph.addDataProvider(FixedGroupFeature.FIXED_GROUP_KEY, groups);
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.addModule(new FixedGroupFeature());
      // FixedGroupFeature is expected to leave no DefaultInitStage among the init stages.
      assertFalse(layouter.getInitStages().contains(new DefaultInitStage()));
      layouter.doLayout(graph);
      // The group's offset of (100, 40) between n[0] and n[1] must be kept exactly.
      assertEquals(100, graph.getX(n[1]) - graph.getX(n[0]), 1e-6);
      assertEquals(40, graph.getY(n[1]) - graph.getY(n[0]), 1e-6);
      assertNotEquals(300, graph.getX(n[3]), 1);
      for (int i = 2; i < 6; i++) {
         for (int j = i + 1; j < 6; j++) {
            assertFalse(overlap(n[i], n[j]));
         }
      }
   }

   @Test
   public void gridForcesPushNearNodesApart() {
      Node[] n = nodes(6);
      for (int i = 0; i < 6; i++) {
         // Six nodes within a few units of each other: x = 3i, and y alternating between 0 and 3.
         graph.setLocation(n[i], i * 3, i % 2 * 3);
      }
      final List<Object> grids = new ArrayList<>();
      ClusterLayout clusters = new ClusterLayout(100);
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.setDefaultForcesEnabled(false);
      layouter.addModule(clusters);
      // Captures the grid data seen in each step; only the first capture is checked.
      layouter.addStepStage((context, model) -> grids.add(NodeGridFeature.getGridData(model.getGraph())));
      layouter.doLayout(graph);
      assertNotNull(grids.get(0));
      // After the run the grid provider is no longer on the graph.
      assertNull(graph.getDataProvider(NodeGridFeature.NODE_GRID_KEY));
      for (int i = 0; i < 6; i++) {
         for (int j = i + 1; j < 6; j++) {
            // With default forces off, only the cluster module can have spread every pair beyond
            // 30.
            assertTrue(distance(n[i], n[j]) > 30);
         }
      }
   }
}
