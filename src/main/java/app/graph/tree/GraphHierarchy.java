package app.graph.tree;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.SelectionListener;
import app.graph.TileListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Nested graphs: a root graph whose nodes may be group nodes, which hold other nodes of the same
 * graph, or folder nodes, which hold an inner graph of their own. An internal tree graph mirrors
 * the nesting; its root stands for the root graph and its edges lead from a parent to a child. An
 * edge that links nodes of different graphs is an inter-edge: it runs in the innermost graph that
 * holds both ends or the folders around them, and remembers its real ends.
 */
public class GraphHierarchy {
   /**
    * Every managed graph registers a provider under this key; getHierarchy reads it.
    */
   private static final Object KEY = "app.graph.tree.GraphHierarchy";

   private final TileListener rootGraph;
   private final Graph treeGraph = new Graph();
   /**
    * The tree root stands for the root graph and has no entry in graphNodes.
    */
   private final Node treeRoot = treeGraph.createNode();
   /**
    * Maps tree node to graph node; treeNodes below holds the reverse direction.
    */
   private final NodeMap graphNodes = new NodeMap();
   private final Map<Object, Object> treeNodes = new HashMap<>();
   /**
    * Maps each graph to a tree node: the root graph to the tree root, and an inner graph to its
    * folder's tree node.
    */
   private final Map<Object, Object> graphTreeNodes = new HashMap<>();
   /**
    * innerGraphs and anchors are inverse maps; createFolderNode and convertToNormalNode keep them
    * in step.
    */
   private final Map<Node, TileListener> innerGraphs = new HashMap<>();
   private final Map<Graph, Node> anchors = new HashMap<>();
   private final Set<Node> groupNodes = new HashSet<>();
   private final EdgeMap interEdges = new EdgeMap();
   /**
    * Held as Object because an entry may be a graph listener, a selection listener or both.
    */
   private final List<Object> graphListeners = new ArrayList<>();
   private final List<Consumer<HierarchyEvent>> hierarchyListeners = new ArrayList<>();

   /**
    * Manages the nesting of the root graph, whose nodes become top level nodes.
    */
   public GraphHierarchy(TileListener rootGraph) {
      this.rootGraph = rootGraph;
      graphTreeNodes.put(rootGraph, treeRoot);
      TreeEventHandler handler = new TreeEventHandler(this);
      // Added to the list before manage(rootGraph), so manage installs it on the root graph.
      graphListeners.add(handler);
      manage(rootGraph);
      // Nodes already present reach the handler as creation events, the same as nodes made later.
      for (NodeCursor c = rootGraph.nodes(); c.ok(); c.next()) {
         handler.onGraphEvent(new GraphEvent(rootGraph, GraphEvent.NODE_CREATION, c.node()));
      }
   }

   private void manage(TileListener graph) {
      // The provider ignores its key and always answers this hierarchy.
      graph.addDataProvider(KEY, key -> this);
      for (Object listener : graphListeners) {
         install(graph, listener);
      }
   }

   private static void install(TileListener graph, Object listener) {
      if (listener instanceof GraphListener) {
         graph.addGraphListener((GraphListener) listener);
      }
      if (listener instanceof SelectionListener) {
         graph.addSelectionListener((SelectionListener) listener);
      }
   }

   /**
    * Installs a graph or selection listener on every graph of the hierarchy, now and later.
    */
   void addGraphListener(Object listener) {
      graphListeners.add(listener);
      // Graphs managed already get the listener now; manage installs it on graphs made later.
      install(rootGraph, listener);
      for (TileListener inner : innerGraphs.values()) {
         install(inner, listener);
      }
   }

   public void addHierarchyListener(Consumer<HierarchyEvent> listener) {
      hierarchyListeners.add(listener);
   }

   void fireEvent(HierarchyEvent event) {
      for (Consumer<HierarchyEvent> listener : new ArrayList<>(hierarchyListeners)) {
         listener.accept(event);
      }
   }

   /**
    * The hierarchy that manages the graph, or null.
    */
   public static GraphHierarchy getHierarchy(Graph graph) {
      DataProvider hierarchy = graph.getDataProvider(KEY);
      return hierarchy == null ? null : (GraphHierarchy) hierarchy.get(graph);
   }

   public Graph getRootGraph() {
      return rootGraph;
   }

   public Node createGroupNode(Graph graph) {
      Node node = graph.createNode();
      // Only this set marks the node as a group; the node itself is a plain node of its graph.
      groupNodes.add(node);
      return node;
   }

   /**
    * A new node of the graph that holds a new, empty inner graph.
    */
   public Node createFolderNode(Graph graph) {
      Node node = graph.createNode();
      TileListener inner = new TileListener();
      innerGraphs.put(node, inner);
      anchors.put(inner, node);
      // The inner graph maps to the folder's tree node, looked up after createNode has fired its
      // creation event.
      graphTreeNodes.put(inner, treeNodes.get(node));
      manage(inner);
      return node;
   }

   /**
    * An edge between nodes of any graphs of the hierarchy. Between nodes of different graphs it
    * runs between the folders around them in the innermost graph that holds both, and is an
    * inter-edge with the given ends.
    */
   public Edge createEdge(Node source, Node target) {
      Node from = source;
      Node to = target;
      // Climbs from the deeper end one folder at a time until both lie in one graph; at equal
      // depth the source side climbs. Example: depths 2 and 0 climb the source twice.
      while (from.getGraph() != to.getGraph()) {
         if (depth(from.getGraph()) >= depth(to.getGraph())) {
            from = getAnchorNode(from.getGraph());
         } else {
            to = getAnchorNode(to.getGraph());
         }
      }
      Edge edge = from.getGraph().createEdge(from, to);
      // An edge is recorded as an inter-edge only when a folder replaced one of its ends.
      if (from != source || to != target) {
         interEdges.put(edge, new InterEdge(source, target));
      }
      return edge;
   }

   private int depth(Graph graph) {
      int depth = 0;
      // The root graph has depth 0, and an inner graph of a top level folder has depth 1.
      for (Graph g = graph; g != rootGraph; g = getParentGraph(g)) {
         depth++;
      }
      return depth;
   }

   public boolean isGroupNode(Node node) {
      return node != null && groupNodes.contains(node);
   }

   public boolean isFolderNode(Node node) {
      return node != null && innerGraphs.containsKey(node);
   }

   public boolean isNormalNode(Node node) {
      // null counts as a normal node.
      return !isGroupNode(node) && !isFolderNode(node);
   }

   public Graph getInnerGraph(Node folder) {
      return innerGraphs.get(folder);
   }

   /**
    * The folder node whose inner graph the graph is, or null for the root graph.
    */
   public Node getAnchorNode(Graph graph) {
      return anchors.get(graph);
   }

   public Graph getParentGraph(Graph graph) {
      Node anchor = getAnchorNode(graph);
      // The root graph has no anchor, so its parent is null.
      return anchor == null ? null : anchor.getGraph();
   }

   /**
    * The group or folder node the node lies in, or null at the top level of the root graph.
    */
   public Node getParentNode(Node node) {
      Edge toParent = treeNodeFor(this, node).firstInEdge();
      // The tree root has no graph node, so a node at the top level also reads null.
      return toParent == null ? null : (Node) graphNodes.get(toParent.source());
   }

   public NodeCursor getChildren(Node node) {
      NodeList children = new NodeList();
      // Children may share the node's graph as group members or lie in a folder's inner graph.
      for (NodeCursor c = treeNodeFor(this, node).successors(); c.ok(); c.next()) {
         children.add(graphNodes.get(c.node()));
      }
      return children.nodes();
   }

   /**
    * Whether the first node encloses the second, directly or further up; the root, null,
    * encloses every node.
    */
   public boolean isAncestor(Node ancestor, Node node) {
      if (node == null) {
         return false;
      }
      // The walk starts at the parent, so a node is never its own ancestor; with null as ancestor
      // it ends true at the top.
      for (Node parent = getParentNode(node); ; parent = getParentNode(parent)) {
         if (parent == ancestor) {
            return true;
         }
         if (parent == null) {
            return false;
         }
      }
   }

   /**
    * The folder nodes of the graph, and with recursive those of their inner graphs too.
    */
   public NodeList getFolderNodes(Graph graph, boolean recursive) {
      NodeList folders = new NodeList();
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         if (isFolderNode(c.node())) {
            folders.add(c.node());
            if (recursive) {
               // Depth first: each folder is followed by the folders inside it.
               folders.addAll(getFolderNodes(getInnerGraph(c.node()), true));
            }
         }
      }
      return folders;
   }

   /**
    * Makes the group or folder node a plain node; the inner graph of a folder must be empty.
    */
   public void convertToNormalNode(Node node) {
      groupNodes.remove(node);
      TileListener inner = innerGraphs.remove(node);
      if (inner != null) {
         anchors.remove(inner);
         graphTreeNodes.remove(inner);
         // The inner graph no longer answers getHierarchy.
         inner.removeDataProvider(KEY);
      }
   }

   /**
    * Puts the nodes of a graph into the group node of the same graph.
    */
   public void assignToGroup(NodeList nodes, Node group) {
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         Node treeNode = treeNodeFor(this, c.node());
         // The old parent edge is replaced, so the node's subtree moves along; a null group means
         // the tree root.
         moveTreeNode(this, treeNode, treeNodeFor(this, group), treeNode.firstInEdge(), true);
      }
      // Fired once for the whole list after every node has moved; a null group names the root
      // graph.
      fireEvent(new HierarchyEvent(this, (byte) 2, group == null ? rootGraph : group.getGraph(), nodes));
   }

   /**
    * Takes the nodes out of their groups, into the group or folder around the group.
    */
   public void ungroupNodes(NodeList nodes) {
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         Node parent = getParentNode(c.node());
         // Only grouped nodes move; nodes directly in a folder or at the top level stay where they
         // are.
         if (isGroupNode(parent)) {
            assignToGroup(new NodeList(c.node()), getParentNode(parent));
         }
      }
   }

   /**
    * Moves the nodes under the new parent: into a group node, into the inner graph of a folder
    * node, or with null to the top level of the root graph. Nodes move between graphs with the
    * nodes of their groups. Nothing moves when the new parent is one of the nodes or lies inside
    * one of them.
    */
   public void setParentNode(NodeList nodes, Node parent) {
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         // All nodes are checked before anything moves, so a refused call changes nothing.
         if (c.node() == parent || isAncestor(c.node(), parent)) {
            return;
         }
      }
      // A group parent keeps its own graph; only a folder leads into its inner graph.
      Graph target = parent == null ? rootGraph : isFolderNode(parent) ? getInnerGraph(parent) : parent.getGraph();
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         Node node = c.node();
         // One level per pass: down into the next inner graph toward the target, or up into the
         // parent graph, so a sibling branch is reached by going up first.
         while (node.getGraph() != target) {
            NodeList moved = new NodeList(node);
            // Same-graph group members move along, so a group stays in one graph with its members.
            moved.addAll(descendantsInGraph(node));
            Graph graph = node.getGraph();
            boolean below = isInside(target, graph);
            // moveSubGraph removes edges to nodes left behind.
            graph.moveSubGraph(moved, below ? stepDown(graph, target) : getParentGraph(graph));
         }
      }
      // Tree nodes are rehung only once every node sits in the target graph.
      assignToGroup(nodes, parent);
   }

   private NodeList descendantsInGraph(Node node) {
      NodeList result = new NodeList();
      for (NodeCursor c = getChildren(node); c.ok(); c.next()) {
         // Children in another graph are skipped; only group members in the same graph are
         // gathered.
         if (c.node().getGraph() == node.getGraph()) {
            result.add(c.node());
            result.addAll(descendantsInGraph(c.node()));
         }
      }
      return result;
   }

   private boolean isInside(Graph inner, Graph outer) {
      // A graph counts as inside itself.
      for (Graph g = inner; g != null; g = getParentGraph(g)) {
         if (g == outer) {
            return true;
         }
      }
      return false;
   }

   private Graph stepDown(Graph from, Graph to) {
      Graph step = to;
      // The target must lie strictly inside from; the climb stops at the graph one level below
      // from.
      while (getParentGraph(step) != from) {
         step = getParentGraph(step);
      }
      return step;
   }

   /**
    * Walks the nodes of the hierarchy, each after the nodes inside it, without entering folders.
    */
   public Iterator nodeIterator() {
      EdgeWalker walker = new EdgeWalker(this, treeRoot);
      walker.advance();
      return walker;
   }

   /**
    * Answers each node itself as its id.
    */
   public DataProvider getNodeIdProvider() {
      // The key passed in comes back unchanged, whatever it is.
      return node -> node;
   }

   /**
    * Answers the group node a node lies in, when that group is in the same graph.
    */
   public DataProvider getParentIdProvider() {
      return node -> {
         Node parent = getParentNode((Node) node);
         // Nodes directly in a folder or at the top level read null.
         return isGroupNode(parent) ? parent : null;
      };
   }

   public DataProvider getGroupNodeProvider() {
      return node -> isGroupNode((Node) node);
   }

   static NodeMap graphNodeMap(GraphHierarchy hierarchy) {
      return hierarchy.graphNodes;
   }

   static Map<Object, Object> treeNodeMap(GraphHierarchy hierarchy) {
      return hierarchy.treeNodes;
   }

   static Map<Object, Object> graphTreeNodeMap(GraphHierarchy hierarchy) {
      return hierarchy.graphTreeNodes;
   }

   static Graph treeGraph(GraphHierarchy hierarchy) {
      return hierarchy.treeGraph;
   }

   /**
    * The tree node of the node, or the tree root for null.
    */
   static Node treeNodeFor(GraphHierarchy hierarchy, Node node) {
      // null maps to the tree root, so null stands for the top level of the root graph.
      return node == null ? hierarchy.treeRoot : (Node) hierarchy.treeNodes.get(node);
   }

   static Node graphNodeFor(GraphHierarchy hierarchy, Node treeNode) {
      return (Node) hierarchy.graphNodes.get(treeNode);
   }

   /**
    * The graph that the children of the node lie in: a folder's inner graph, a node's own graph,
    * or the root graph for null.
    */
   static Graph innerGraphFor(GraphHierarchy hierarchy, Node node) {
      // For a group or a normal node, the children share the node's own graph.
      return node == null ? hierarchy.rootGraph : hierarchy.isFolderNode(node) ? hierarchy.getInnerGraph(node) : node.getGraph();
   }

   static PathStep pathStepFor(GraphHierarchy hierarchy, Graph graph) {
      return new PathStep(hierarchy, graph, hierarchy.getAnchorNode(graph));
   }

   static InterEdge interEdgeFor(GraphHierarchy hierarchy, Edge edge) {
      return (InterEdge) hierarchy.interEdges.get(edge);
   }

   /**
    * The nodes of the list whose parent is not in the list.
    */
   static NodeList topLevelNodes(GraphHierarchy hierarchy, NodeList nodes) {
      NodeList top = new NodeList();
      for (NodeCursor c = nodes.nodes(); c.ok(); c.next()) {
         // Top level nodes have a null parent, so they count as top unless the list contains null.
         if (!nodes.contains(hierarchy.getParentNode(c.node()))) {
            top.add(c.node());
         }
      }
      return top;
   }

   /**
    * Hangs the tree node under the new parent in place of the old edge. Whether or not the node
    * holds other nodes, its subtree moves with it.
    */
   static void moveTreeNode(GraphHierarchy hierarchy, Node treeNode, Node newParent, Edge oldEdge, boolean container) {
      // A null old edge means the tree node had no parent yet.
      if (oldEdge != null) {
         hierarchy.treeGraph.removeEdge(oldEdge);
      }
      // The edge runs from parent to child, as getParentNode and getChildren read it.
      hierarchy.treeGraph.createEdge(newParent, treeNode);
   }
}
