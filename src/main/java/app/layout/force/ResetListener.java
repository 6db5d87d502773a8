/*
 * Relaxer that clears the feature's grid data and rebuilds it from the model's graph, and does
 * nothing when there is no grid data.
 */
package app.layout.force;

class ResetListener implements Relaxer
{
   private final NodeGridFeature feature;

   ResetListener(NodeGridFeature feature)
   {
      this.feature = feature;
   }

   public void relax(LayoutRunContext context, NodeContext model)
   {
      if (NodeGridFeature.getGridDataOf(feature) == null)
      {
         return;
      }
      NodeGridFeature.getGridDataOf(feature).clear();
      NodeGridFeature.getGridDataOf(feature).update(model.getGraph());
   }
}
