package app.layout.force;

import app.layout.grouping.GroupingSupport;

class ClusterMembershipUpdater implements Relaxer {
   /**
    * Copies the grouping into node data. Only groups with children are marked, and parents are
    * linked except when the parent is the root.
    */
   public void relax(ForceLayoutContext context, ForceModel model) {
      int flag = Flags.state;
      app.layout.Graph graph = model.getGraph();
      if (!GroupingSupport.isFlat(graph)) {
         GroupingSupport grouping = new GroupingSupport(graph);

         try {
            app.base.VertexCursor cursor = graph.nodes();

            while(true) {
               if (!cursor.hasCurrent()) {
                  break;
               }

               app.base.Vertex vertex = cursor.current();
               NodeData data = model.getNodeData(vertex);
               if (flag != 0) {
                  break;
               }

               if (grouping.isGroupVertex(vertex) && grouping.getChildren(vertex).size() > 0) {
                  data.setGroup(true);
               }

               if (grouping.getParent(vertex) != grouping.getRoot()) {
                  data.setParent(model.getNodeInfo(grouping.getParent(vertex)));
               }

               cursor.advance();
            }
         } finally {
            // The grouping support is disposed even if the loop throws.
            grouping.dispose();
         }

      }
   }
}
