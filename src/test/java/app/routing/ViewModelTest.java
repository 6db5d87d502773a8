/*
 * Tests for model-side registries and helpers. They cover named realizer configurations, named
 * routing-context registries, a layout provider that delegates per element, a graph copy
 * controller with an element filter, and the visit order of a node collector. Each registry test
 * fills a map keyed by interface class, registers it under a name, looks parts up by name and
 * class, applies the name to a target, and checks that unknown names are rejected and that name
 * sets are read-only.
 */
package app.routing;

import static org.junit.Assert.*;

import D.layout.EdgeLabelLayout;
import D.layout.EdgeLayout;
import D.layout.LayoutProvider;
import D.layout.NodeLabelLayout;
import D.layout.NodeLayout;
import D.util.CopyFactory;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.TileListener;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ViewModelTest {
   @Test
   public void realizerConfigurationsAreAppliedOnceByName() {
      RealizerConfigurations configurations = GenericNodeRealizer.getFactory();
      // The map is filled with implementations keyed by the interface class they provide.
      Map map = configurations.createConfigurationMap();
      G6 hitTest = (realizer, x, y) -> true;
      List<GenericNodeRealizer> configured = new ArrayList<>();
      D.P.D.e other = new D.P.D.e() { };
      map.put(G6.class, hitTest);
      map.put(H0.class, (H0) configured::add);
      map.put(D.P.D.e.class, other);
      configurations.addConfiguration("round", map);
      // Lookup returns the stored instance. It returns null for an interface that was not put, for
      // a class that is not a configuration interface, and for an unknown name.
      assertSame(hitTest, configurations.getConfigurationFor("round", G6.class));
      assertSame(other, configurations.getConfigurationFor("round", D.P.D.e.class));
      assertNull(configurations.getConfigurationFor("round", Vg.class));
      assertNull(configurations.getConfigurationFor("round", String.class));
      assertNull(configurations.getConfigurationFor("square", G6.class));

      TileListener graph = new TileListener();
      int[] updates = {0};
      graph.addView(event -> updates[0]++);
      GenericNodeRealizer realizer = new GenericNodeRealizer(graph);
      // Applying the same name twice runs the H0 callback once, invalidates the realizer, and
      // sends exactly one update to the view.
      configurations.setConfiguration(realizer, "round");
      configurations.setConfiguration(realizer, "round");
      assertEquals(Arrays.asList(realizer), configured);
      assertFalse(realizer.isValid());
      assertEquals(1, updates[0]);
      try {
         // An unknown name throws, and the message ends with the quoted name.
         configurations.setConfiguration(realizer, "square");
         fail();
      } catch (IllegalArgumentException expected) {
         assertTrue(expected.getMessage().endsWith("\"square\""));
      }
      assertTrue(configurations.getConfigurationNames().contains("round"));
      try {
         configurations.getConfigurationNames().add("square");
         fail();
      } catch (UnsupportedOperationException expected) {
      }
      configurations.removeConfiguration("round");
      assertFalse(configurations.getConfigurationNames().contains("round"));
   }

   @Test
   public void routingContextsAreRegisteredLookedUpAndActivated() {
      ContextRegistry registry = new ContextRegistry();
      // The default provider map already holds a BendHandler, which is why the BendHandler lookup
      // below yields a DefaultBendHandler without one being put.
      Map providers = registry.getDefaultProviders();
      Router router = new Router() { };
      List<ClassCache> attached = new ArrayList<>();
      providers.put(Router.class, router);
      providers.put(Labels.class, (Labels) attached::add);
      registry.register("fast", providers);
      assertSame(router, registry.lookup("fast", Router.class));
      assertTrue(registry.lookup("fast", BendHandler.class) instanceof DefaultBendHandler);
      assertNull(registry.lookup("fast", Grid.class));
      assertNull(registry.lookup("slow", Router.class));

      // A provider map without a BendHandler is refused with a fixed message, and the failed
      // register adds no name.
      Map noBends = new HashMap();
      noBends.put(PathCalculator.class, new DefaultPathCalculator());
      try {
         registry.register("broken", noBends);
         fail();
      } catch (IllegalArgumentException expected) {
         assertEquals("Need BendHandler instance!", expected.getMessage());
      }
      assertEquals(1, registry.getNames().size());

      ClassCache cache = new ClassCache();
      cache.put("worked out", "before");
      // Activating a context clears what the cache had worked out.
      registry.activate(cache, "fast");
      assertTrue(cache.isEmpty());
      // Activating the name that is already active neither clears the cache nor calls the Labels
      // callback again.
      cache.put("worked out", "after");
      registry.activate(cache, "fast");
      assertEquals("after", cache.get("worked out"));
      assertEquals(Arrays.asList(cache), attached);
      try {
         registry.activate(cache, "slow");
         fail();
      } catch (IllegalArgumentException expected) {
      }
      try {
         registry.getNames().clear();
         fail();
      } catch (UnsupportedOperationException expected) {
      }
      registry.unregister("fast");
      assertTrue(registry.getNames().isEmpty());
   }

   @Test
   public void delegatingProviderAnswersFromTheDelegateForTheElementsItWasMadeWith() {
      TileListener graph = new TileListener();
      Node a = graph.createNode();
      Node b = graph.createNode();
      Edge ab = graph.createEdge(a, b);
      NodeLayout special = new NodeLayout() { };
      EdgeLayout specialEdge = new EdgeLayout() { };
      LayoutProvider delegate = new LayoutProvider() {
         public NodeLayout getNodeRealizer(Object node) {
            // The delegate throws for b, to check that the provider still answers with the graph's
            // own realizer.
            if (node == b) {
               throw new NullPointerException();
            }
            return special;
         }

         public EdgeLayout getEdgeRealizer(Object edge) {
            return specialEdge;
         }

         public NodeLabelLayout[] getNodeLabels(Object node) {
            return null;
         }

         public EdgeLabelLayout[] getEdgeLabels(Object edge) {
            return null;
         }

         public Rectangle getBoundingBox() {
            return new Rectangle(0, 0, 10, 10);
         }
      };
      DelegatingProvider provider = new DelegatingProvider(graph, delegate);
      // later is created after the provider, so the provider answers for it from the graph, not
      // the delegate.
      Node later = graph.createNode();
      graph.getRealizer(later).setLocation(100, 100);
      assertSame(special, provider.getNodeRealizer(a));
      assertSame(graph.getRealizer(b), provider.getNodeRealizer(b));
      assertSame(graph.getRealizer(later), provider.getNodeRealizer(later));
      assertSame(specialEdge, provider.getEdgeRealizer(ab));
      // The delegate's null labels are passed through for a, while later gets an empty array from
      // the graph.
      assertNull(provider.getNodeLabels(a));
      assertEquals(0, provider.getNodeLabels(later).length);
      // The box joins the delegate's (0, 0, 10, 10) with later's realizer at (100, 100), reaching
      // 130 on both axes.
      assertEquals(new Rectangle(0, 0, 130, 130), provider.getBoundingBox());
   }

   @Test
   public void copiesTakeAcceptedElementsAndDropEdgesWithoutEnds() {
      Graph source = new Graph();
      Node a = source.createNode();
      Node b = source.createNode();
      Node c = source.createNode();
      source.createEdge(a, b);
      source.createEdge(b, c);
      List<Object> hooks = new ArrayList<>();
      CopyFactory factory = new CopyFactory() {
         public Node copyNode(Graph target, Node original) {
            return target.createNode();
         }

         public Edge copyEdge(Graph target, Node from, Node to, Edge original) {
            return target.createEdge(from, to);
         }

         public void preCopyGraphData(Graph from, Graph to) {
            hooks.add("pre");
         }

         public void postCopyGraphData(Graph from, Graph to, Map nodeMap, Map edgeMap) {
            hooks.add(nodeMap.size() + " nodes, " + edgeMap.size() + " edges");
         }
      };
      // The filter rejects c, so edge b-c has no target end and is dropped.
      CopyController controller = new CopyController(factory, item -> item != c);
      Graph target = new Graph();
      NodeList nodes = new NodeList();
      EdgeList edges = new EdgeList();
      controller.copy(source, target, nodes, edges);
      assertEquals(2, target.nodeCount());
      assertEquals(2, nodes.size());
      assertEquals(1, edges.size());
      // The second copied node is the copy of b, which is the target of the one copied edge a-b.
      assertSame(nodes.get(1), ((Edge) edges.get(0)).target());
      // The pre hook runs before copying and the post hook gets maps with 2 nodes and 1 edge.
      assertEquals(Arrays.asList("pre", "2 nodes, 1 edges"), hooks);

      // edges copied on their own end at the nodes copied before
      Graph second = new Graph();
      controller.copyNodes(source, second, null);
      controller.copyEdges(source, second, edges);
      assertEquals(1, second.edgeCount());
   }

   @Test
   public void collectorKeepsTheVisitOrder() {
      Graph graph = new Graph();
      Node a = graph.createNode();
      Node b = graph.createNode();
      Node c = graph.createNode();
      Node d = graph.createNode();
      graph.createEdge(a, b);
      graph.createEdge(a, c);
      graph.createEdge(b, d);
      graph.createEdge(d, a);
      // The order is depth-first along out-edges in creation order: a, b, d, with the back edge
      // d-a skipped, then c.
      assertEquals(Arrays.asList(a, b, d, c), new NodeVisitorSupport().collect(a));
   }
}
