package app.layout;

import app.geom.Border;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graphlayout.ConnectorInfo;
import graph.routing.GraphLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a tree layout: it finds the root, lays out every subtree children first through
 * layoutSubtree, keeps the shapes it returns, and routes the tree edges once all nodes are placed.
 * The children of a node are taken in the order of its out edges, which a data provider under
 * {@link NodeOrderComparator#NODE_ORDER_KEY} can set.
 */
public abstract class LayoutBase implements Layouter {
   /** Edges leave their parent on the right. */
   private static final ConnectorInfo CONNECTOR = new ConnectorInfo(2);

   /**
    * Defaults to 20 until setNodeDistance is called.
    */
   protected double nodeDistance = 20;
   protected Object markerKey;
   protected final Transform transform;

   private GraphLayout graph;
   private final Map<Node, SubtreeShape> shapes = new HashMap<>();
   private final Map<Node, RouteBuilder> routes = new HashMap<>();
   private final Map<Edge, EdgeConnector> connectors = new HashMap<>();

   protected LayoutBase(Transform transform) {
      this.transform = transform;
   }

   /**
    * The room between a parent and its children, and between neighbouring subtrees.
    */
   public void setNodeDistance(double nodeDistance) {
      this.nodeDistance = nodeDistance;
   }

   /**
    * The key of the {@link NodeMarks} whose marked parents get the alternate root alignment.
    */
   public void setMarkerKey(Object markerKey) {
      this.markerKey = markerKey;
   }

   /**
    * The mode that the children of the parent are laid out with.
    */
   protected abstract byte defaultMode(Node parent);

   /**
    * Lays out the subtree of the parent, whose children are laid out already.
    */
   protected abstract SubtreeShape layoutSubtree(Node parent, byte parentMode);

   /**
    * True for a nonempty forest in which every node has at most one parent and the first root
    * reaches every node.
    */
   public boolean canLayout(GraphLayout graph) {
      // A tree with n nodes has exactly n - 1 edges, and an empty graph is rejected.
      if (graph.nodeCount() == 0 || graph.edgeCount() != graph.nodeCount() - 1) {
         return false;
      }
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         if (c.node().inDegree() > 1) {
            return false;
         }
      }
      // The list grows while it is walked, making this a breadth-first sweep from the root.
      NodeList reached = new NodeList(new TreeRootFinder(graph).getRoot());
      for (int i = 0; i < reached.size(); i++) {
         reached.addAll(new NodeList(((Node) reached.get(i)).successors()));
      }
      return reached.size() == graph.nodeCount();
   }

   public void doLayout(GraphLayout graph) {
      this.graph = graph;
      // Shapes, routes and connectors of a previous run are dropped; they belong to another graph.
      shapes.clear();
      routes.clear();
      connectors.clear();
      // Out edges are sorted first, because the children of a node are taken in out-edge order.
      if (graph.getDataProvider(NodeOrderComparator.NODE_ORDER_KEY) != null) {
         for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            graph.sortOutEdges(c.node(), new NodeOrderComparator());
         }
      }
      Node root = new TreeRootFinder(graph).getRoot();
      // Without a root nothing is placed and no edge gets a path.
      if (root == null) {
         return;
      }
      // The children of each node are laid out before the node, so layoutSubtree can read their
      // shapes through getSubtreeShape.
      SubtreeShape tree = layout(root, defaultMode(root));
      tree.placeAfter(new Border(0), 0);
      tree.placeBelow(new Border(0), 0);
      // Paths are set only after the whole tree is placed, since both ends are read from the final
      // positions.
      for (Map.Entry<Edge, EdgeConnector> entry : connectors.entrySet()) {
         Edge edge = entry.getKey();
         Point source = exitPoint(edge.source(), entry.getValue().getPortSide());
         RouteBuilder builder = routes.get(edge.target());
         Point target = entryPoint(edge.target());
         // The route bends half a node distance right of the source. With source.x = 100 and a
         // distance of 20 it bends at x = 110. Without a builder the path is one straight segment.
         graph.setPath(edge, builder != null ? builder.route(source, target, source.x + nodeDistance / 2) : java.util.List.of(source, target));
      }
   }

   private SubtreeShape layout(Node node, byte mode) {
      for (EdgeCursor c = node.outEdges(); c.ok(); c.next()) {
         // Children get defaultMode of their parent; the passed mode reaches only this node's own
         // layoutSubtree.
         layout(c.edge().target(), defaultMode(node));
      }
      SubtreeShape shape = layoutSubtree(node, mode);
      // Stored before returning, so the parent's layoutSubtree finds it.
      shapes.put(node, shape);
      return shape;
   }

   protected SubtreeShape createShape(Node node) {
      return new SubtreeShape(graph, node, nodeDistance);
   }

   protected SubtreeShape getSubtreeShape(Node node) {
      return shapes.get(node);
   }

   protected EdgeConnector createConnector(Edge edge, SubtreeShape shape) {
      return new EdgeConnector(this, edge, shape);
   }

   protected RouteBuilder createRouteBuilder(Node node, SubtreeShape shape) {
      RouteBuilder builder = new RouteBuilder();
      // One builder per node, used for the edge that enters that node. A second call replaces it.
      routes.put(node, builder);
      return builder;
   }

   protected ConnectorInfo getConnectorInfo(Node node) {
      // Every node shares the same connector info.
      return CONNECTOR;
   }

   void connect(Edge edge, EdgeConnector connector) {
      connectors.put(edge, connector);
   }

   /**
    * The middle of the node's left side, where its edge from the parent ends.
    */
   Point entryPoint(Node node) {
      return new Point(graph.getX(node), graph.getCenterY(node));
   }

   private Point exitPoint(Node node, int side) {
      // Sides 0 to 3 are right, bottom, left and top; any other value gives the center. Side 1
      // gives the center of the bottom edge.
      double x = side == 0 ? graph.getX(node) + graph.getWidth(node) : side == 2 ? graph.getX(node) : graph.getCenterX(node);
      double y = side == 1 ? graph.getY(node) + graph.getHeight(node) : side == 3 ? graph.getY(node) : graph.getCenterY(node);
      return new Point(x, y);
   }
}
