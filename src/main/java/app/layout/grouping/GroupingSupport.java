package app.layout.grouping;

import app.graph.DataProvider;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.layout.keys.GroupingKeys;

/**
 * The grouping of a graph as its data providers under {@link GroupingKeys} describe it: each node
 * has an id, a parent id and a flag that marks group nodes. The root stands for the graph and is
 * null; the top level nodes are its children.
 */
public class GroupingSupport {
   private final Graph graph;
   private final NodeMap parents = new NodeMap();
   private final DataProvider groupFlags;

   public GroupingSupport(Graph graph) {
      this.graph = graph;
      this.groupFlags = graph.getDataProvider(GroupingKeys.GROUP_KEY);
      DataProvider ids = graph.getDataProvider(GroupingKeys.NODE_ID_KEY);
      DataProvider parentIds = graph.getDataProvider(GroupingKeys.PARENT_ID_KEY);
      // Without ids or parent ids every node stays at top level.
      if (ids == null || parentIds == null) {
         return;
      }
      java.util.Map<Object, Node> byId = new java.util.HashMap<>();
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         // Nodes sharing an id: the later one wins the lookup.
         byId.put(ids.get(c.node()), c.node());
      }
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         Object parentId = parentIds.get(c.node());
         Node parent = parentId == null ? null : byId.get(parentId);
         // A parent id that matches no node, or the node itself, leaves the node at top level.
         if (parent != null && parent != c.node()) {
            parents.put(c.node(), parent);
         }
      }
   }

   /**
    * True when the graph has no group node.
    */
   public static boolean isFlat(Graph graph) {
      DataProvider flags = graph.getDataProvider(GroupingKeys.GROUP_KEY);
      if (flags != null) {
         for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            // One flagged node is enough; without a flag provider the graph counts as flat.
            if (flags.getBool(c.node())) {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * The node that stands for the whole graph: null.
    */
   public Node getRoot() {
      return null;
   }

   public boolean isGroupNode(Node node) {
      // Null and the root are never group nodes, nor is any node without a flag provider.
      return node != null && groupFlags != null && groupFlags.getBool(node);
   }

   /**
    * The group node the node lies in, or the root.
    */
   public Node getParent(Node node) {
      return (Node) parents.get(node);
   }

   public NodeList getChildren(Node parent) {
      NodeList children = new NodeList();
      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         // Nodes without a recorded parent match a null parent, so getChildren(null) gives the top
         // level.
         if (parents.get(c.node()) == parent) {
            children.add(c.node());
         }
      }
      return children;
   }

   /**
    * The nodes below the parent, each before its own descendants.
    */
   public NodeList getDescendants(Node parent) {
      NodeList descendants = new NodeList();
      for (NodeCursor c = getChildren(parent).nodes(); c.ok(); c.next()) {
         descendants.add(c.node());
         // Recurses along the parents, so parent ids must not form a cycle. Every level scans all
         // nodes.
         descendants.addAll(getDescendants(c.node()));
      }
      return descendants;
   }

   public void dispose() {
      // Afterwards every node reads as top level.
      parents.clear();
   }
}
