package graph.routing;

import app.geom.Point;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeMap;

import java.util.List;

/**
 * The layout graph: a graph whose nodes have boxes, whose edges and nodes may carry route specs,
 * and which holds data providers and node and edge maps for the layouts that run on it.
 */
public class GraphLayout extends Graph {
   /** Size of a node whose size was never set. */
   public static final double DEFAULT_SIZE = 30;

   /**
    * Filled lazily by getNodeBounds, so every node has a box once read, and the same object is
    * handed out each time.
    */
   private final NodeMap boxes = new NodeMap();
   private final EdgeMap edgeRouteSpecs = new EdgeMap();
   private final NodeMap nodeRouteSpecs = new NodeMap();
   private final EdgeMap routingContexts = new EdgeMap();
   private final EdgeMap paths = new EdgeMap();

   /**
    * The live box of the node; changing the layout's positions changes it.
    */
   public NodeBounds getNodeBounds(Node node) {
      // A node that was never placed or sized gets a DEFAULT_SIZE square at the origin. It is
      // stored so that later setters change this same box; its centre is then (15, 15).
      NodeBounds box = (NodeBounds) boxes.get(node);
      if (box == null) {
         box = new NodeBounds(0, 0, DEFAULT_SIZE, DEFAULT_SIZE);
         boxes.put(node, box);
      }
      return box;
   }

   public double getX(Node node) {
      return getNodeBounds(node).x;
   }

   public double getY(Node node) {
      return getNodeBounds(node).y;
   }

   public double getWidth(Node node) {
      return getNodeBounds(node).width;
   }

   public double getHeight(Node node) {
      return getNodeBounds(node).height;
   }

   /**
    * Example: a box at x 10 with width 30 has centre x 25.
    */
   public double getCenterX(Node node) {
      return getX(node) + getWidth(node) * 0.5;
   }

   public double getCenterY(Node node) {
      return getY(node) + getHeight(node) * 0.5;
   }

   public Point getCenter(Node node) {
      return new Point(getCenterX(node), getCenterY(node));
   }

   public void setLocation(Node node, double x, double y) {
      NodeBounds box = getNodeBounds(node);
      box.x = x;
      box.y = y;
   }

   public void setCenter(Node node, double x, double y) {
      // Example: centre (100, 50) on a 30 by 30 box puts the corner at (85, 35).
      setLocation(node, x - getWidth(node) * 0.5, y - getHeight(node) * 0.5);
   }

   /**
    * Changes the size; the upper left corner stays.
    */
   public void setSize(Node node, double width, double height) {
      NodeBounds box = getNodeBounds(node);
      box.width = width;
      box.height = height;
   }

   /**
    * Sets the points of the edge's route, from its source end through its bends to its target end.
    */
   public void setPath(Edge edge, List<Point> points) {
      // PathFlipper.prepare passes null here so that getPath reports a straight edge.
      paths.put(edge, points);
   }

   /**
    * The points set by setPath, or null for an edge drawn straight between its node centers.
    */
   @SuppressWarnings("unchecked")
   public List<Point> getPath(Edge edge) {
      return (List<Point>) paths.get(edge);
   }

   /**
    * The node of this graph that stands for the object: the object itself if it is one of this
    * graph's nodes, else null.
    */
   public Node findNode(Object object) {
      // Compared by identity with this graph, so a node of another graph gives null.
      return object instanceof Node && ((Node) object).getGraph() == this ? (Node) object : null;
   }

   /**
    * The edge of this graph that stands for the object, found as findNode finds nodes.
    */
   public Edge findEdge(Object object) {
      return object instanceof Edge && ((Edge) object).getGraph() == this ? (Edge) object : null;
   }

   public DataProvider getProperty(Object key) {
      return getDataProvider(key);
   }

   public void setProperty(Object key, DataProvider value) {
      addDataProvider(key, value);
   }

   public void removeProperty(Object key) {
      removeDataProvider(key);
   }

   public EdgeMap newEdgeRouteMap() {
      return new EdgeMap();
   }

   public NodeMap newNodeRouteMap() {
      return new NodeMap();
   }

   /**
    * Hands back a map made by newEdgeRouteMap once its routes have been applied; it is emptied.
    */
   public void restoreEdgeRoutes(EdgeMap routes) {
      // Nothing is written back to the graph; the map is only cleared.
      routes.clear();
   }

   /**
    * Hands back a map made by newNodeRouteMap once its routes have been applied; it is emptied.
    */
   public void restoreNodeRoutes(NodeMap routes) {
      routes.clear();
   }

   public void setEdgeRouteSpecs(Edge edge, EdgeRouteSpec... specs) {
      edgeRouteSpecs.put(edge, specs);
   }

   /**
    * The route specs of the edge; an empty array when it has none.
    */
   public EdgeRouteSpec[] getEdgeRouteSpecs(Edge edge) {
      EdgeRouteSpec[] specs = (EdgeRouteSpec[]) edgeRouteSpecs.get(edge);
      // A new empty array on each call, so callers can loop without a null check.
      return specs != null ? specs : new EdgeRouteSpec[0];
   }

   public void setNodeRouteSpecs(Node node, NodeRouteSpec... specs) {
      nodeRouteSpecs.put(node, specs);
   }

   /**
    * The route specs of the node; an empty array when it has none.
    */
   public NodeRouteSpec[] getNodeRouteSpecs(Node node) {
      NodeRouteSpec[] specs = (NodeRouteSpec[]) nodeRouteSpecs.get(node);
      // A new empty array on each call, as for edges.
      return specs != null ? specs : new NodeRouteSpec[0];
   }

   public void setRoutingContext(Edge edge, RoutingContext context) {
      routingContexts.put(edge, context);
   }

   /**
    * The context handed to the route computers of the edge, or null when none was set.
    */
   public RoutingContext getRoutingContext(Edge edge) {
      return (RoutingContext) routingContexts.get(edge);
   }
}
