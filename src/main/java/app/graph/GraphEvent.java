package app.graph;

/**
 * A change of a graph. The type codes are the constants below.
 */
public class GraphEvent {
   /**
    * Graph's comments name events by these numbers, so the values must stay as they are.
    */
   public static final int NODE_CREATION = 0;
   public static final int EDGE_CREATION = 1;
   public static final int PRE_NODE_REMOVAL = 2;
   public static final int POST_NODE_REMOVAL = 3;
   /**
    * No constant here has code 4 or codes 8 to 10.
    */
   public static final int POST_EDGE_REMOVAL = 5;
   /** A node was reinserted, or the selection state of a node changed. */
   public static final int NODE_REINSERTION = 6;
   public static final int EDGE_REINSERTION = 7;
   public static final int SUBGRAPH_MOVED = 11;
   /** Opens a batch of changes; batches nest. */
   public static final int PRE_EVENT = 12;
   /** Closes the batch opened by the matching PRE_EVENT. */
   public static final int POST_EVENT = 13;

   private final Graph graph;
   private final int type;
   private final Object data;

   /**
    * The data is the node, the edge or the node list that the change concerns.
    */
   public GraphEvent(Graph graph, int type, Object data) {
      this.graph = graph;
      this.type = type;
      this.data = data;
   }

   public Graph getGraph() {
      return graph;
   }

   public int getType() {
      return type;
   }

   public Object getData() {
      return data;
   }
}
