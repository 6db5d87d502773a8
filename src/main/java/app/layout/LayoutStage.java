package app.layout;

import graph.routing.GraphLayout;

/**
 * A layout stage that wraps a core layouter, its delegate.
 */
public abstract class LayoutStage implements Layouter, graph.routing.Layouter {
   private graph.routing.LayoutStage core;

   protected LayoutStage(graph.routing.LayoutStage core) {
      this.core = core;
   }

   /**
    * Same object as getDelegate, and setDelegate replaces it.
    */
   public graph.routing.LayoutStage getCoreLayouter() {
      return core;
   }

   public void setDelegate(graph.routing.LayoutStage delegate) {
      this.core = delegate;
   }

   public graph.routing.LayoutStage getDelegate() {
      return core;
   }

   /**
    * Lays out the graph with the core layouter, if there is one.
    */
   protected void doLayoutCore(GraphLayout graph) {
      // Without a core layouter this is a no-op and the graph is left as it was.
      if (core != null) {
         core.doLayout(graph);
      }
   }
}
