package app.graph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * A directed graph with data providers registered under keys and listeners that are told of
 * every change.
 */
public class Graph {
   /**
    * Each node's index equals its position in this list; every removal and move renumbers the
    * nodes after it.
    */
   private final ArrayList<Node> nodeList = new ArrayList<>();
   private final ArrayList<Edge> edgeList = new ArrayList<>();
   private final Map<Object, DataProvider> providers = new HashMap<>();
   private final List<GraphListener> listeners = new ArrayList<>();

   public Node createNode() {
      Node node = newNode();
      node.index = nodeList.size();
      nodeList.add(node);
      // Fired after the node is in the list, so listeners can already read its index.
      fireGraphEvent(GraphEvent.NODE_CREATION, node);
      return node;
   }

   /**
    * Creates the node object; subclasses may return their own node type.
    */
   protected Node newNode() {
      return new Node(this);
   }

   public Edge createEdge(Node source, Node target) {
      Edge edge = new Edge(this, source, target);
      edgeList.add(edge);
      source.outEdges.add(edge);
      target.inEdges.add(edge);
      fireGraphEvent(GraphEvent.EDGE_CREATION, edge);
      return edge;
   }

   /**
    * Removes the node with all its edges. Listeners hear type 2 before anything is removed and
    * type 3 after.
    */
   public void removeNode(Node node) {
      // A node of another graph, or one already removed, is ignored.
      if (node.graph != this) {
         return;
      }
      // Fired before any edge goes, so listeners still see the node with all its edges.
      fireGraphEvent(GraphEvent.PRE_NODE_REMOVAL, node);
      // The cursor walks a copy. A self loop appears twice, and the second removeEdge returns
      // early because the edge's graph is already null.
      for (EdgeCursor c = node.edges(); c.ok(); c.next()) {
         removeEdge(c.edge());
      }
      // Example: removing index 1 of four nodes shifts the last two to indices 1 and 2.
      nodeList.remove(node.index);
      for (int i = node.index; i < nodeList.size(); i++) {
         nodeList.get(i).index = i;
      }
      // A null graph marks the node as removed; contains, removeNode and reInsertNode rely on
      // this.
      node.graph = null;
      fireGraphEvent(GraphEvent.POST_NODE_REMOVAL, node);
   }

   /**
    * Puts a removed node back as the last node; listeners hear type 6.
    */
   public void reInsertNode(Node node) {
      if (node.graph != null) {
         return;
      }
      node.graph = this;
      // The node goes to the end, not to its old position, and its edges stay removed until
      // reInsertEdge.
      node.index = nodeList.size();
      nodeList.add(node);
      fireGraphEvent(GraphEvent.NODE_REINSERTION, node);
   }

   /**
    * Puts a removed edge back once both its ends are in this graph; listeners hear type 7.
    */
   public void reInsertEdge(Edge edge) {
      // Both ends must be back first, so nodes are reinserted before their edges.
      if (edge.graph != null || edge.source.graph != this || edge.target.graph != this) {
         return;
      }
      edge.graph = this;
      edgeList.add(edge);
      edge.source.outEdges.add(edge);
      edge.target.inEdges.add(edge);
      fireGraphEvent(GraphEvent.EDGE_REINSERTION, edge);
   }

   /**
    * Moves the nodes, with the edges among them, into the target graph; their other edges are
    * removed first. The nodes keep their identity. Listeners of this graph hear type 11 with the
    * moved nodes once they are in the target.
    */
   public void moveSubGraph(NodeList nodes, Graph target) {
      HashSet<Object> moved = new HashSet<>(nodes);
      HashSet<Edge> inner = new HashSet<>();
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         for (EdgeCursor e = c.node().edges(); e.ok(); e.next()) {
            // An edge is kept only when its other end moves too. An inner edge is seen from both
            // ends, so the set holds it once.
            if (moved.contains(e.edge().opposite(c.node()))) {
               inner.add(e.edge());
            } else {
               removeEdge(e.edge());
            }
         }
      }
      // Inner edges stay in their nodes' edge lists; only the graphs' edge lists and the edge's
      // owner change.
      for (Edge edge : inner) {
         edgeList.remove(edge);
         target.edgeList.add(edge);
         edge.graph = target;
      }
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         Node node = c.node();
         nodeList.remove(node);
         node.graph = target;
         node.index = target.nodeList.size();
         target.nodeList.add(node);
      }
      // Moved nodes could sit anywhere in the list, so every remaining node is renumbered.
      for (int i = 0; i < nodeList.size(); i++) {
         nodeList.get(i).index = i;
      }
      // Only this graph's listeners hear of the move; the target fires nothing.
      fireGraphEvent(GraphEvent.SUBGRAPH_MOVED, nodes);
   }

   public void removeEdge(Edge edge) {
      if (edge.graph != this) {
         return;
      }
      edgeList.remove(edge);
      edge.source.outEdges.remove(edge);
      edge.target.inEdges.remove(edge);
      edge.graph = null;
      // Unlike node removal, there is no event before the edge goes.
      fireGraphEvent(GraphEvent.POST_EDGE_REMOVAL, edge);
   }

   public void clear() {
      // nodes() walks a copy, so removing each node while walking skips none.
      for (NodeCursor c = nodes(); c.ok(); c.next()) {
         removeNode(c.node());
      }
   }

   /**
    * Puts the out edges of the node in the order of the comparator, which compares edges.
    */
   @SuppressWarnings("unchecked")
   public void sortOutEdges(Node node, Comparator comparator) {
      // The list is sorted in place, so firstOutEdge and nextOutEdge follow the new order; no
      // event fires.
      node.outEdges.sort(comparator);
   }

   public NodeCursor nodes() {
      return new NodeList(nodeList).nodes();
   }

   public EdgeCursor edges() {
      return new EdgeList(edgeList).edges();
   }

   public int nodeCount() {
      return nodeList.size();
   }

   public int edgeCount() {
      return edgeList.size();
   }

   public boolean contains(Node node) {
      return node.graph == this;
   }

   public DataProvider getDataProvider(Object key) {
      return providers.get(key);
   }

   /**
    * Registers the provider under the key, replacing any provider registered there before.
    */
   public void addDataProvider(Object key, DataProvider provider) {
      providers.put(key, provider);
   }

   public void removeDataProvider(Object key) {
      providers.remove(key);
   }

   /**
    * Empties a map made for this graph, so its values can be dropped.
    */
   public void disposeNodeMap(NodeMap map) {
      map.clear();
   }

   public void addGraphListener(GraphListener listener) {
      listeners.add(listener);
   }

   /**
    * Tells every listener of a change of the given type; see the codes in {@link GraphEvent}.
    */
   public void fireGraphEvent(int type, Object data) {
      GraphEvent event = new GraphEvent(this, type, data);
      // The listeners are copied first, so a listener may add listeners while being told; the new
      // ones hear only later events.
      for (GraphListener listener : new ArrayList<>(listeners)) {
         listener.onGraphEvent(event);
      }
   }
}
