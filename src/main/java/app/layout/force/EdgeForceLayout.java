package app.layout.force;

/**
 * A layout whose edge forces read the nesting of the nodes and where the nodes lie in the grid
 * of the layout.
 */
public abstract class EdgeForceLayout {
   /**
    * One overlap index per layout, created along with it.
    */
   private final OverlapSupport overlapIndex = new OverlapSupport(this);

   static OverlapSupport getOverlapIndex(EdgeForceLayout layout) {
      return layout.overlapIndex;
   }

   /**
    * Whether the first node is a group node that encloses the second one.
    */
   static boolean isAncestor(NodeState ancestor, NodeState node) {
      return AdvancedLayoutSettings.isAncestorOf(ancestor, node);
   }
}
