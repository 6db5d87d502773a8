package app.layout.force;

/**
 * Lets the layout's stages share a node map registered on the graph under NODE_MAP_KEY, and
 * disposes that map once the layout is done.
 */
public class NodeMapFeature extends LayoutFeature {
   public static final Object NODE_MAP_KEY = "app.layout.force.NodeMapFeature.NODE_MAP_KEY";

   public void configure(OrganicLayouter layouter) {
      super.configure(layouter);
      // Added as a post-layout stage, so it runs after the layout's own stages.
      layouter.addPostLayoutStage(new ApplyLayoutHook(this));
   }
}
