package app.layout.force;

import app.graph.NodeMap;
import app.graph.DataProvider;
import graph.routing.GraphLayout;

/**
 * Stage that disposes the node map registered at the graph under
 * {@link NodeMapFeature#NODE_MAP_KEY}, if there is one.
 */
class ApplyLayoutHook implements Relaxer {
  private final NodeMapFeature owner;

  ApplyLayoutHook(final NodeMapFeature feature) {
    owner = feature;
  }

  public void relax(final LayoutRunContext context, final NodeContext model) {
    final GraphLayout graph = model.getGraph();
    final DataProvider nodeMap = graph.getDataProvider(NodeMapFeature.NODE_MAP_KEY);
    // Nothing is registered, so there is nothing to dispose.
    if (nodeMap == null) {
        return;
    }
    // The provider must be a NodeMap, otherwise this throws ClassCastException. It stays
    // registered under the key afterwards.
    graph.disposeNodeMap((NodeMap) nodeMap);
  }
}
