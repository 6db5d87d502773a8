package D.util;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of graph copiers: it keeps the maps from originals to copies of the current copy and lets
 * the factory make the copies.
 */
public abstract class CopierBase {
   private final CopyFactory factory;
   /**
    * Maps each original node to its copy; preCopy empties it, so only the current copy's entries
    * remain.
    */
   private final Map nodeMap = new HashMap();
   private final Map edgeMap = new HashMap();

   protected CopierBase(CopyFactory factory) {
      this.factory = factory;
   }

   public CopyFactory getCopyFactory() {
      return factory;
   }

   /**
    * This is the live map itself, so callers see it change with the next copy.
    */
   public Map getNodeMap() {
      return nodeMap;
   }

   protected Map getEdgeMap() {
      return edgeMap;
   }

   /**
    * The nodes of the graph that are copied; all of them unless a subclass filters.
    */
   protected NodeCursor filterNodes(Graph graph) {
      return graph.nodes();
   }

   protected EdgeCursor filterEdges(Graph graph) {
      return graph.edges();
   }

   /**
    * Starts a copy: the maps are emptied and the factory is told.
    */
   protected void preCopy(CopyFactory factory, Graph source, Graph target) {
      // Both maps are cleared before the factory is told, so nothing from an earlier copy stays
      // behind.
      nodeMap.clear();
      edgeMap.clear();
      factory.preCopyGraphData(source, target);
   }

   protected Node copyNode(CopyFactory factory, Graph target, Node node) {
      return factory.copyNode(target, node);
   }

   protected Edge copyEdge(CopyFactory factory, Graph target, Node source, Node targetNode, Edge edge) {
      return factory.copyEdge(target, source, targetNode, edge);
   }

   protected void postCopy(CopyFactory factory, Graph source, Graph target, Map nodeMap, Map edgeMap) {
      factory.postCopyGraphData(source, target, nodeMap, edgeMap);
   }
}
