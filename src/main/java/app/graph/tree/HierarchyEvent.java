package app.graph.tree;

import app.graph.Graph;

import java.util.EventObject;

/**
 * A change of a hierarchy: 0 a node was created, 1 a node is being removed, 2 nodes were put into
 * a group, 3 nodes moved to another graph, 10 and 11 open and close a batch of changes.
 */
public class HierarchyEvent extends EventObject {
   /**
    * One of the codes in the class comment. HierarchyTree compares against 1 and against 10 and
    * up, so the numbers must stay as they are.
    */
   private final byte type;
   private final Graph graph;
   private final Object data;

   public HierarchyEvent(GraphHierarchy source, byte type, Graph graph, Object data) {
      super(source);
      this.type = type;
      this.graph = graph;
      this.data = data;
   }

   public byte getType() {
      return type;
   }

   public Graph getGraph() {
      return graph;
   }

   public Object getData() {
      return data;
   }
}
