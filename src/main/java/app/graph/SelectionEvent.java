package app.graph;

/**
 * The selection state of a node or an edge of a view graph changed.
 */
public class SelectionEvent {
   private final TileListener graph;
   private final Object subject;

   /**
    * Events from TileListener.setSelected always carry a node as subject.
    */
   public SelectionEvent(TileListener graph, Object subject) {
      this.graph = graph;
      this.subject = subject;
   }

   public TileListener getGraph() {
      return graph;
   }

   public Object getSubject() {
      return subject;
   }
}
