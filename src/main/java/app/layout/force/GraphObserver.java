package app.layout.force;

/**
 * Told when a graph is attached to or detached from a layout.
 */
public interface GraphObserver {
   void attach(app.layout.Graph graph);

   void detach(app.layout.Graph graph);
}
