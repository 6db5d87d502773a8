/*
 * Copies the grouping structure of a grouped graph into the node model: group nodes that have
 * children are marked as groups, and each node under a non-root parent is linked to that parent's
 * NodeState. Flat graphs are left untouched.
 */
package app.layout.force;

import app.layout.grouping.GroupingSupport;
import graph.routing.GraphLayout;

class ClusterMembershipUpdater implements Relaxer {
   public void relax(LayoutRunContext context, NodeContext model) {
      int flag = Flags.state;
      GraphLayout graph = model.getGraph();
      if (!GroupingSupport.isFlat(graph)) {
         GroupingSupport grouping = new GroupingSupport(graph);

         try {
            app.graph.NodeCursor cursor = graph.nodes();

            while(true) {
               if (!cursor.hasCurrent()) {
                  break;
               }

               app.graph.Node vertex = cursor.current();
               NodeEditor data = model.getEditor(vertex);
               if (flag != 0) {
                  break;
               }

               if (grouping.isGroupNode(vertex) && grouping.getChildren(vertex).size() > 0) {
                  data.setGroup(true);
               }

               // Top-level nodes, whose parent is the root, keep whatever parent the model already
               // had.
               if (grouping.getParent(vertex) != grouping.getRoot()) {
                  data.setParent(model.getNodeState(grouping.getParent(vertex)));
               }

               cursor.advance();
            }
         } finally {
            // Released even when the scan throws.
            grouping.dispose();
         }

      }
   }
}
