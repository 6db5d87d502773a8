/*
 * Exercises the organic layouter's force modules on small graphs. Most tests run whole layouts on
 * one shared GraphLayout; a few call single force objects directly with a NodeContext and a
 * LayoutRunContext. Each test first registers its nodes and data providers: partition grid and
 * cells, grouping keys, weight reductions. It then checks either node centres after doLayout or
 * values a stage or post processor captured during the run. The helpers place nodes by centre and
 * measure the distance between centres.
 */
package app.layout.force;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeMap;
import app.layout.keys.GroupingKeys;
import app.layout.partition.PartitionGrid;
import graph.routing.GraphLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ForceSettingsTest {
   /**
    * JUnit 4 makes a new instance for each test method, so no test sees another test's nodes or
    * providers.
    */
   private final GraphLayout graph = new GraphLayout();

   private Node node(double x, double y) {
      Node n = graph.createNode();
      graph.setCenter(n, x, y);
      return n;
   }

   private double distance(Node a, Node b) {
      return Math.hypot(graph.getCenterX(a) - graph.getCenterX(b), graph.getCenterY(a) - graph.getCenterY(b));
   }

   /**
    * Runs one layout with the given module and returns the x centres in array order. It then
    * resets each node to a start point computed from its index (index·37 mod 100, index·53 mod
    * 90), so the next run starts from the same spots; for example, index 2 goes back to (74, 16).
    */
   private List<Double> layOut(Node[] n, Visitor settings) {
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.addModule(settings);
      layouter.doLayout(graph);
      List<Double> result = new ArrayList<>();
      for (Node node : n) {
         result.add(graph.getCenterX(node));
         graph.setCenter(node, node.getIndex() * 37 % 100, node.getIndex() * 53 % 90);
      }
      return result;
   }

   @Test
   public void sliderSettingsLayOutWithTheirAmounts() {
      Node[] n = {node(0, 0), node(37, 53), node(74, 16), node(11, 69)};
      graph.createEdge(n[0], n[1]);
      graph.createEdge(n[1], n[2]);
      SliderPanelSettings settings = new SliderPanelSettings();
      // This first run uses the default amounts. n[3] has no edges, so the linked pair 0–1 must
      // end up closer together than 0 and 3.
      List<Double> first = layOut(n, settings);
      assertTrue(distance(n[0], n[1]) < distance(n[0], n[3]));
      // New settings are made each time, so only one amount differs from the default run. The runs
      // are compared by their x coordinates alone.
      settings = new SliderPanelSettings();
      settings.setPrimaryAmount(3);
      assertNotEquals(first, layOut(n, settings));
      settings = new SliderPanelSettings();
      settings.setSecondaryAmount(3);
      assertEquals(3, settings.getSecondaryAmount());
      assertNotEquals(first, layOut(n, settings));
   }

   @Test
   public void advancedSettingsKeepColumnsApartAndSwapTheDefaultForces() {
      // Four nodes on one vertical line, 5 apart, joined in a chain. Only the first three get
      // cells.
      Node[] n = {node(0, 0), node(0, 5), node(0, 10), node(0, 15)};
      graph.createEdge(n[0], n[1]);
      graph.createEdge(n[1], n[2]);
      graph.createEdge(n[2], n[3]);
      PartitionGrid grid = new PartitionGrid(1, 3);
      graph.addDataProvider(PartitionGrid.PARTITION_GRID_KEY, grid);
      NodeMap cells = new NodeMap();
      // Node i goes to column 2 − i, so n[0] sits in the rightmost column and n[2] in the
      // leftmost; the x order checked below follows that column order.
      for (int i = 0; i < 3; i++) {
         cells.set(n[i], new app.layout.partition.CellAssignment(grid.getColumn(2 - i), grid.getRow(0)));
      }
      graph.addDataProvider(PartitionGrid.PARTITION_CELL_KEY, cells);
      // The same graph is laid out twice, first with advanced off and then on. The second run
      // starts from where the first left the nodes.
      for (boolean advanced : new boolean[] {false, true}) {
         OrganicLayouter layouter = new OrganicLayouter();
         layouter.addModule(new AdvancedLayoutSettings(advanced));
         layouter.doLayout(graph);
         assertTrue(graph.getCenterX(n[2]) < graph.getCenterX(n[1]));
         assertTrue(graph.getCenterX(n[1]) < graph.getCenterX(n[0]));
         for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
               // Every pair must be at least 30 apart along at least one axis.
               boolean apartX = Math.abs(graph.getCenterX(n[i]) - graph.getCenterX(n[j])) >= 30;
               boolean apartY = Math.abs(graph.getCenterY(n[i]) - graph.getCenterY(n[j])) >= 30;
               assertTrue(apartX || apartY);
            }
         }
         // A GroupAwareRepulsionForce among the step models marks the default forces; they are
         // expected only when advanced is false.
         boolean defaults = false;
         for (Object model : layouter.getStepModels()) {
            defaults |= model instanceof GroupAwareRepulsionForce;
         }
         assertEquals(!advanced, defaults);
      }
   }

   @Test
   public void reducedMassChangesTheLayoutAndKeepsItFinite() {
      Node[] n = new Node[5];
      for (int i = 0; i < 5; i++) {
         // A star around n[0], with start points from the same index formula that layOut uses for
         // its reset.
         n[i] = node(i * 37 % 100, i * 53 % 90);
      }
      for (int i = 1; i < 5; i++) {
         graph.createEdge(n[0], n[i]);
      }
      // The map is registered while still empty, so the first run has no reductions. Later
      // setDouble calls change this same map, which the graph already holds.
      NodeMap reductions = new NodeMap();
      graph.addDataProvider(LayoutKeys.WEIGHT_REDUCTION, reductions);
      List<Double> full = layOut(n, new AdvancedLayoutSettings(true));
      // A reduction of 0.9 on one leaf alone must change the x results.
      reductions.setDouble(n[1], 0.9);
      assertNotEquals(full, layOut(n, new AdvancedLayoutSettings(true)));
      // with no mass left, every step is the temperature along the force, or none under a zero force
      reductions.setDouble(n[1], 1);
      for (double x : layOut(n, new AdvancedLayoutSettings(true))) {
         assertTrue(Double.isFinite(x));
      }
   }

   @Test
   public void cellBordersPushANodeBackIntoItsCell() {
      // Nodes at the corners of a 100 square. i % 2 picks the column and i / 2 the row, so n[0] is
      // in column 0, row 0, and n[3] in column 1, row 1.
      Node[] n = {node(0, 0), node(100, 0), node(0, 100), node(100, 100)};
      PartitionGrid grid = new PartitionGrid(2, 2);
      graph.addDataProvider(PartitionGrid.PARTITION_GRID_KEY, grid);
      NodeMap cells = new NodeMap();
      for (int i = 0; i < 4; i++) {
         cells.set(n[i], new app.layout.partition.CellAssignment(grid.getColumn(i % 2), grid.getRow(i / 2)));
      }
      graph.addDataProvider(PartitionGrid.PARTITION_CELL_KEY, cells);
      AdvancedLayoutSettings settings = new AdvancedLayoutSettings(false);
      // The border force is taken from the settings before the run, so the post processor can call
      // it with the context of that run.
      NeighborhoodForce borders = AdvancedLayoutSettings.getGrid(settings).getNeighborhoodForce();
      List<Position3> forces = new ArrayList<>();
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.addModule(settings);
      // Records the border force for three positions of n[0], each 1000 beyond one border, and
      // gives each call its own new ForceVector.
      layouter.addPostProcessor((context, model) -> {
         // the top left node past the left, the right and the bottom border of its cell
         NodeEditor node = model.getEditor(n[0]);
         double x = node.getX();
         for (double[] to : new double[][] {{x - 1000, node.getY()}, {x + 1000, node.getY()}, {x, node.getY() + 1000}}) {
            node.setX(to[0]);
            node.setY(to[1]);
            forces.add(borders.calculate(node, context, new ForceVector()));
         }
      });
      layouter.doLayout(graph);
      // Expected signs: a push to the right when past the left border, to the left when past the
      // right border, and up (negative y) when below the bottom border.
      assertTrue(forces.get(0).getX() > 0);
      assertTrue(forces.get(1).getX() < 0);
      assertTrue(forces.get(2).getY() < 0);
   }

   @Test
   public void ellipseKeepsNodesWithAWeightInside() {
      // The nodes start 400 from the origin on opposite sides. With default forces off, only the
      // init stage and the boundary relaxer act on them.
      Node heavy = node(400, 0);
      Node plain = node(-400, 0);
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.setDefaultForcesEnabled(false);
      layouter.addInitStage((context, model) -> model.getEditor(heavy).setWeight(2));
      layouter.addPostLayoutStage(new EllipseBoundaryRelaxer(0, 0, 100, 50));
      layouter.doLayout(graph);
      // Tests the four points at ±15 from heavy's centre against the ellipse (x/100)² + (y/50)² ≤
      // 1, with 1e-9 slack.
      for (double dx : new double[] {-15, 15}) {
         for (double dy : new double[] {-15, 15}) {
            double x = (graph.getCenterX(heavy) + dx) / 100, y = (graph.getCenterY(heavy) + dy) / 50;
            assertTrue(x * x + y * y <= 1 + 1e-9);
         }
      }
      // the plain node is not fitted but scaled with the same factor
      assertEquals(-graph.getCenterX(heavy), graph.getCenterX(plain), 1);
   }

   @Test
   public void delegateForceActsOnEveryNode() {
      // The delegate records every original it is asked about and replaces its force with (0, 1,
      // 0). Default forces are off, so this is the only push.
      Node[] n = {node(0, 0), node(100, 100)};
      List<Object> asked = new ArrayList<>();
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.setDefaultForcesEnabled(false);
      layouter.setDelegateForce((original, force) -> {
         asked.add(original);
         force.set(0, 1, 0);
         return force;
      });
      layouter.addStepModel(new DelegatingForce());
      layouter.doLayout(graph);
      assertTrue(asked.contains(n[0]) && asked.contains(n[1]));
      // n[1] starts 100 lower than n[0], so its bound is 100 higher; both must move down, towards
      // positive y.
      assertTrue(graph.getCenterY(n[0]) > 200);
      assertTrue(graph.getCenterY(n[1]) > 300);
   }

   @Test
   public void edgeForceModesFollowNestingAndCells() {
      // a has one edge to b, 100 to the right, and one to c, 100 below.
      Node a = node(0, 0), b = node(100, 0), c = node(0, 100);
      Edge ab = graph.createEdge(a, b);
      graph.createEdge(a, c);
      AdvancedLayoutSettings settings = new AdvancedLayoutSettings(false);
      NodeContext context = new NodeContext(graph);
      LayoutRunContext state = new LayoutRunContext(context, new OrganicLayouter());
      context.getEdgeState(ab).setLength(50);
      context.getEdgeState(graph.edges().edge() == ab ? a.firstOutEdge().nextOutEdge() : ab).setLength(50);
      ForceSettings force = new ForceSettings(settings);
      // default mode 2: (100 / 50)² towards b, and towards c
      Position3 plain = force.calculate(context.getNodeState(a), state, new ForceVector());
      assertEquals(4, plain.getX(), 1e-9);
      assertEquals(4, plain.getY(), 1e-9);

      // b in another group: group mode 1 gives 1 / (50 · scale) per unit of distance
      force.setScale(2);
      // Giving b the parent c puts a and b under different parents. Scale 2 makes the divisor 50 ·
      // 2 = 100, so b's distance of 100 gives 1.
      context.getEditor(b).setParent(context.getEditor(c));
      assertEquals(100 / 100.0, force.calculate(context.getNodeState(a), state, new ForceVector()).getX(), 1e-9);

      // b two columns away keeps mode 2; c in a's cell overlaps it by one grid line each way,
      // collision mode 1 with the length grown by 100 · √2
      context.getEditor(b).setParent(null);
      PartitionGrid grid = new PartitionGrid(1, 3);
      graph.addDataProvider(PartitionGrid.PARTITION_GRID_KEY, grid);
      NodeMap cells = new NodeMap();
      cells.set(a, new app.layout.partition.CellAssignment(grid.getColumn(0), grid.getRow(0)));
      cells.set(b, new app.layout.partition.CellAssignment(grid.getColumn(2), grid.getRow(0)));
      cells.set(c, new app.layout.partition.CellAssignment(grid.getColumn(0), grid.getRow(0)));
      graph.addDataProvider(PartitionGrid.PARTITION_CELL_KEY, cells);
      // No layout run happens here, so the spacing relaxer is called by hand, beforeLayout and
      // then relax, and the force below is computed with the grid and cells in place.
      SpacingRelaxer spacing = (SpacingRelaxer) AdvancedLayoutSettings.getGrid(settings).getSpacingRelaxer();
      spacing.beforeLayout(graph);
      spacing.relax(state, context);
      Position3 cellForce = force.calculate(context.getNodeState(a), state, new ForceVector());
      assertEquals(4, cellForce.getX(), 1e-9);
      // 50 + 100·√2 ≈ 191.4, so the expected y is about 0.522.
      assertEquals(100 / (50 + Math.sqrt(2) * 100), cellForce.getY(), 1e-9);
   }

   @Test
   public void springsRepulsionDampingAndGroupRadiiWorkInARun() {
      // g is flagged as a group and is the parent of a and b; the node id provider maps each node
      // to itself.
      Node g = node(0, 0), a = node(200, 0), b = node(200, 80);
      NodeMap groups = new NodeMap();
      groups.setBool(g, true);
      NodeMap parents = new NodeMap();
      parents.set(a, g);
      parents.set(b, g);
      graph.addDataProvider(GroupingKeys.GROUP_KEY, groups);
      graph.addDataProvider(GroupingKeys.NODE_ID_KEY, node -> node);
      graph.addDataProvider(GroupingKeys.PARENT_ID_KEY, parents);
      List<Double> radii = new ArrayList<>();
      OrganicLayouter layouter = new OrganicLayouter();
      layouter.addModule(new AdvancedLayoutSettings(true));
      // An extra linear spring anchored at (1000, 0); a must end past x = 300.
      layouter.addStepModel(new LinearSpring(new ForceVector(1000, 0, 0), 10, 100, 100));
      layouter.addPostProcessor((context, model) -> radii.add(model.getEditor(g).getRadius()));
      layouter.doLayout(graph);
      // the group's radius blends towards half the extent of its children, at least 50
      assertTrue(radii.get(0) >= 50 * 0.6);
      assertTrue(graph.getCenterX(a) > 300);

      // From here on a new context, outside any run, is used for single calculations.
      NodeContext context = new NodeContext(graph);
      NodeEditor node = context.getEditor(a);
      GainModel gain = new GainModel();
      node.moveBy(10, 0, 0);
      // After a move of 10 in x the expected value is 0.5 + 10 · 0.0399999 = 0.899999; after
      // moving back it is 0.5 − 10 · 0.01 = 0.4.
      assertEquals(0.5 + 10 * (0.04 - 0.0000001), gain.computeDisplacement(node, null), 1e-9);
      node.moveBy(-10, 0, 0);
      assertEquals(0.5 - 10 * 0.01, gain.computeDisplacement(node, null), 1e-9);
      // Inertia 1 is expected to give no displacement at all.
      node.setInertia(1);
      assertEquals(0, gain.computeDisplacement(node, null), 0);
      // a sits 80 above b, so a positive y means b is pushed away from a.
      Position3 repulsion = new RepulsionForce().calculate(context.getNodeState(b), new LayoutRunContext(context, layouter), new ForceVector());
      assertTrue(repulsion.getY() > 0);
   }

   @Test
   public void graphAdapterLooksIntoTheRunningLayoutOnly() {
      Node a = node(0, 0), b = node(60, 0);
      Edge ab = graph.createEdge(a, b);
      OrganicLayouter layouter = new OrganicLayouter();
      GraphAdapter adapter = new GraphAdapter(layouter);
      // Before any run the adapter has nothing to look into, so lookups answer null.
      assertNull(adapter.toNode(a));
      assertNull(adapter.getEdgeState(ab));
      try {
         adapter.toEdge(null);
         fail();
      } catch (NullPointerException expected) {
         assertEquals("Edge must not be null", expected.getMessage());
      }
      List<Object> seen = new ArrayList<>();
      // During the run every lookup must match the run's own model, and an object that is not a
      // node maps to null.
      layouter.addInitStage((context, model) -> {
         seen.add(adapter.getGraphImpl() == graph);
         seen.add(adapter.toNode(a) == a);
         seen.add(adapter.toNode("not a node"));
         seen.add(adapter.getNodeState(a) == model.getNodeState(a));
         seen.add(adapter.getEdgeState(ab) == model.getEdgeState(ab));
         seen.add(adapter.getNodeView(model, b) == model.getEditor(b));
         seen.add(adapter.getEdgeView(model, ab) == model.getEdgeState(ab));
      });
      layouter.doLayout(graph);
      assertEquals(java.util.Arrays.asList(true, true, null, true, true, true, true), seen);
   }
}
