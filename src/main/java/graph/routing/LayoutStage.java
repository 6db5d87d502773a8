package graph.routing;

/**
 * Something that lays out a layout graph.
 */
public interface LayoutStage {
   /**
    * Only tells whether doLayout can handle the graph; nothing is moved.
    */
   boolean canLayout(GraphLayout graph);

   void doLayout(GraphLayout graph);
}
