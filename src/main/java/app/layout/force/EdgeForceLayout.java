package app.layout.force;

/**
 * A layout whose edge forces read the nesting of the nodes and where the nodes lie in the grid
 * of the layout.
 */
public abstract class EdgeForceLayout {
   private final OverlapSupport overlapIndex = new OverlapSupport(this);

   static OverlapSupport getOverlapIndex(EdgeForceLayout layout) {
      return layout.overlapIndex;
   }

   /**
    * Whether the first node encloses the second one, directly or further up.
    */
   static boolean isAncestor(NodeState ancestor, NodeState node) {
      for (NodeState parent = node.getParent(); parent != null; parent = parent.getParent()) {
         if (parent == ancestor) {
            return true;
         }
      }
      return false;
   }

   /**
    * The grid the nodes are placed in, or null when the layout has none.
    */
   LayoutContext2 getGrid() {
      return null;
   }
}
