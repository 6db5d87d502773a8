package app.layout.keys;

/**
 * Keys of the data providers that describe the grouping of a graph and how group nodes are drawn.
 */
public final class GroupingKeys {
   /** Per node, whether it is a group node. */
   public static final Object GROUP_KEY = "app.layout.keys.GroupingKeys.GROUP_KEY";
   /** Per node, its id. */
   public static final Object NODE_ID_KEY = "app.layout.keys.GroupingKeys.NODE_ID_KEY";
   /** Per node, the id of the group node it lies in, or null at top level. */
   public static final Object PARENT_ID_KEY = "app.layout.keys.GroupingKeys.PARENT_ID_KEY";
   /** Per group node, the insets between its border and its children. */
   public static final Object INSETS_KEY = "app.layout.keys.GroupingKeys.INSETS_KEY";
   /** The layout data of the graph. */
   public static final Object LAYOUT_KEY = "app.layout.keys.GroupingKeys.LAYOUT_KEY";

   /**
    * Only holds keys; no instance is made.
    */
   private GroupingKeys() {
   }
}
