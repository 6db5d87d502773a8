package app.layout.force;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.layout.grid.GridInfo;
import graph.routing.GraphLayout;

/**
 * The layout data of one run on a layout graph: a {@link NodeEditor} per node, taken from the
 * node's box, and an {@link EdgeState} per edge. finish writes the positions back.
 */
public class NodeContext implements LayoutContext {
   private GraphLayout graph;
   private final NodeMap nodeStates = new NodeMap();
   private final EdgeMap edgeStates = new EdgeMap();

   public NodeContext(GraphLayout graph) {
      this.graph = graph;
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         addNode(c.node());
      }
      for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
         addEdge(c.edge());
      }
   }

   public GraphLayout getGraph() {
      return graph;
   }

   void addNode(Node node) {
      // The editor starts at the node's center, with the box size taken from the graph.
      nodeStates.put(node, new NodeEditor(node, graph.getCenterX(node), graph.getCenterY(node), graph.getWidth(node), graph.getHeight(node)));
   }

   void addEdge(Edge edge) {
      edgeStates.put(edge, new EdgeState(edge));
   }

   /**
    * Drops the node's data from the run.
    */
   void removeNode(Node node) {
      // The editor is marked as removed, so any code still holding it can tell the node has left
      // the run.
      NodeEditor state = (NodeEditor) nodeStates.remove(node);
      if (state != null) {
         state.setRemoved(true);
      }
   }

   void removeEdge(Edge edge) {
      edgeStates.remove(edge);
   }

   /**
    * Brings the data in line with the graph: nodes and edges new to it get data, those that left
    * it lose theirs.
    */
   void update() {
      // Iterates over copies of the keys so entries can be removed during the walk.
      for (Object node : new java.util.ArrayList<>(nodeStates.keySet())) {
         // A node whose graph is no longer this one has left it; a hidden node's graph is null, so
         // it is dropped as well.
         if (((Node) node).getGraph() != graph) {
            removeNode((Node) node);
         }
      }
      for (Object edge : new java.util.ArrayList<>(edgeStates.keySet())) {
         if (((Edge) edge).getGraph() != graph) {
            removeEdge((Edge) edge);
         }
      }
      // Removals run before additions, and only nodes without an editor get a new one, so existing
      // editors keep their positions.
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         if (getEditor(c.node()) == null) {
            addNode(c.node());
         }
      }
      for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
         if (getEdgeState(c.edge()) == null) {
            addEdge(c.edge());
         }
      }
   }

   public NodeState getNodeState(Node node) {
      return getEditor(node);
   }

   public NodeEditor getEditor(Node node) {
      return (NodeEditor) nodeStates.get(node);
   }

   public EdgeState getEdgeState(Edge edge) {
      return (EdgeState) edgeStates.get(edge);
   }

   /**
    * Counts the nodes of the graph, which can differ from the number of editors held until update
    * runs.
    */
   public int getNodeCount() {
      return graph.nodeCount();
   }

   public double getAttractionFactor() {
      return 1;
   }

   public double getRepulsionFactor() {
      return 1;
   }

   public double getTimeStep() {
      return 1;
   }

   public double getMinDistance() {
      return 0.001;
   }

   public double getNodeRadius() {
      return GraphLayout.DEFAULT_SIZE;
   }

   public double getGravity() {
      return 0;
   }

   public double getDamping() {
      return 0.5;
   }

   public double getTolerance() {
      return 0.01;
   }

   /**
    * The center of gravity of the nodes.
    */
   public Position3 getPosition() {
      ForceVector center = new ForceVector();
      int count = 0;
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         // Every node must have an editor; after the graph changes, update must run first or this
         // fails on null.
         center.add(getEditor(c.node()).getPosition());
         count++;
      }
      // An empty graph gives the origin instead of dividing by zero.
      center.scale(count == 0 ? 0 : 1.0 / count);
      return center;
   }

   /**
    * The number of steps a run makes unless its stop criterion says otherwise.
    */
   public int getMaxIterations() {
      return 300;
   }

   /**
    * The box around the nodes of the graph at their current positions.
    */
   GridInfo getBounds() {
      // With no nodes the bounds keep their start values, and the width comes out as negative
      // infinity.
      double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         NodeEditor n = getEditor(c.node());
         minX = Math.min(minX, n.getStartEdge());
         minY = Math.min(minY, n.getLowEdge());
         maxX = Math.max(maxX, n.getEndEdge());
         maxY = Math.max(maxY, n.getHighEdge());
      }
      return new GridInfo(minX, minY, maxX - minX, maxY - minY);
   }

   /**
    * Writes the node positions back to the graph.
    */
   void finish() {
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         NodeEditor n = getEditor(c.node());
         // Only the centers are written back; box sizes changed through setSize stay within the
         // run.
         graph.setCenter(c.node(), n.getX(), n.getY());
      }
   }

   /**
    * Drops the data of the run on the graph.
    */
   void release(GraphLayout graph) {
      // After this, getEditor returns null for every node until update adds the data again.
      nodeStates.clear();
      edgeStates.clear();
   }
}
