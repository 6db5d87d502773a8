package app.layout.force;

import app.graph.NodeList;
import app.layout.grouping.GroupingSupport;

/**
 * The grouping of the graph being laid out, shared by the group stages and forces:
 * {@link GroupBoundsUpdater} fills it, the others read it.
 */
class GroupLayoutState {
   GroupingSupport grouping;
   /** All nodes below the root, each before its descendants. */
   NodeList rootGroup;
}
