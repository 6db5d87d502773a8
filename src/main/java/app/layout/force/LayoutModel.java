package app.layout.force;

import app.layout.force.grid.NodeGrid;

/**
 * The stage that sets up the grid of a {@link NodeGridFeature}: it builds the grid over the nodes,
 * weighted by their weights, and registers it on the graph.
 */
class LayoutModel implements Relaxer {
   private final NodeGridFeature feature;

   LayoutModel(NodeGridFeature feature) {
      this.feature = feature;
   }

   static NodeGridFeature featureOf(LayoutModel model) {
      return model.feature;
   }

   public void relax(LayoutRunContext context, NodeContext model) {
      // The grid is stored on the feature first, because its index and provider are read back from
      // the feature in the next steps.
      NodeGrid grid = NodeGridFeature.setGrid(feature, new NodeGrid(NodeGridFeature.getGridSize(feature), model, new WeightLookup(this, model)));
      // The grid is filled from the graph before its index is taken.
      grid.update(model.getGraph());
      NodeGridFeature.setGridIndex(feature, grid.getIndex());
      // Registered last, once the grid holds the nodes.
      model.getGraph().addDataProvider(NodeGridFeature.NODE_GRID_KEY, NodeGridFeature.getGridProvider(feature));
   }
}
