package app.layout.force;

class AttributeScaler implements Relaxer {
   /**
    * Scales each mass by (1 - reduction). For example, reduction 0.25 turns mass 4 into 3. The
    * step does nothing when the weight reduction map is absent.
    */
   public void relax(ForceLayoutContext context, ForceModel model) {
      int flag = Flags.state;
      app.layout.Graph graph = model.getGraph();
      app.base.VertexMap reductions = graph.getVertexMap(LayoutKeys.WEIGHT_REDUCTION);
      if (reductions == null) {
         return;
      }

      app.base.VertexCursor cursor = graph.nodes();

      while(cursor.hasCurrent()) {
         app.base.Vertex vertex = cursor.current();
         NodeData data = model.getNodeData(vertex);
         double mass = data.getMass();
         double factor = 1.0 - reductions.getDouble(vertex);
         data.setMass(mass * factor);
         cursor.advance();
         if (flag != 0) {
            break;
         }
      }

   }
}
