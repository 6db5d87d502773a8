package D.util;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

import java.util.Map;

/**
 * Makes the copies of nodes and edges in a target graph, and is told before and after a copy.
 */
public interface CopyFactory {
   Node copyNode(Graph target, Node original);

   Edge copyEdge(Graph target, Node source, Node targetNode, Edge original);

   void preCopyGraphData(Graph source, Graph target);

   /**
    * Called after the copy with the maps from originals to their copies.
    */
   void postCopyGraphData(Graph source, Graph target, Map nodeMap, Map edgeMap);
}
