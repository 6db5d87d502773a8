package app.layout;

import app.graph.Node;
import app.graph.NodeMap;
import graph.routing.GraphLayout;

/**
 * A layout graph that changes while it is laid out. A node may stand in for another one until
 * that one is restored.
 */
public class DynamicGraph extends GraphLayout {
   private final NodeMap standIns = new NodeMap();

   /**
    * Records that the stand-in takes the place of the node.
    */
   public void setMappedNode(Node node, Node standIn) {
      standIns.put(node, standIn);
   }

   /**
    * The node that stands in for the given one, or null.
    */
   public Node getMappedNode(Node node) {
      return (Node) standIns.get(node);
   }
}
