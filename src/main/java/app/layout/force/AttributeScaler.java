/*
 * Reduces each node's mass by the fraction stored under WEIGHT_REDUCTION, and does nothing when
 * the graph has no such provider.
 */
package app.layout.force;

import graph.routing.GraphLayout;

class AttributeScaler implements Relaxer {
   public void relax(LayoutRunContext context, NodeContext model) {
      int flag = Flags.state;
      GraphLayout graph = model.getGraph();
      app.graph.DataProvider reductions = graph.getDataProvider(LayoutKeys.WEIGHT_REDUCTION);
      if (reductions == null) {
         return;
      }

      app.graph.NodeCursor cursor = graph.nodes();

      while(cursor.hasCurrent()) {
         app.graph.Node vertex = cursor.current();
         NodeEditor data = model.getEditor(vertex);
         double mass = data.getMass();
         // A reduction of 0.25 on mass 4.0 leaves 3.0; a reduction of 1.0 gives zero and values
         // above 1.0 give negative mass.
         double factor = 1.0 - reductions.getDouble(vertex);
         data.setMass(mass * factor);
         cursor.advance();
         if (flag != 0) {
            break;
         }
      }

   }
}
