package app.layout;

import app.graph.DataProvider;
import app.graph.Graph;
import app.graph.Node;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of marked nodes of a graph, registered on the graph under a key; its value for a node is
 * whether the node is marked.
 */
public class NodeMarks implements DataProvider {
   private final Set<Node> marked = new HashSet<>();

   public NodeMarks(Graph graph, Object key) {
      // isMarked looks the provider up through a new KeyHolder with a null owner, so the lookup
      // relies on KeyHolder matching by key alone.
      graph.addDataProvider(new KeyHolder(this, key), this);
   }

   public void mark(Node node) {
      marked.add(node);
   }

   public Object get(Object node) {
      // Unmarked nodes and objects that are not nodes give false.
      return marked.contains(node);
   }

   /**
    * Whether the node is marked in the marks registered on its graph under the key.
    */
   public static boolean isMarked(Node node, Object key) {
      DataProvider marks = node.getGraph().getDataProvider(new KeyHolder(null, key));
      // A graph with no marks registered under the key counts every node as unmarked.
      return marks != null && marks.getBool(node);
   }
}
