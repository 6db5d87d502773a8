package app.layout.force;

/**
 * Feature for the organic layouter that handles fixed groups of nodes.
 * The groups are described by the data provider registered under
 * {@link #FIXED_GROUP_KEY}.
 */
public class FixedGroupFeature extends LayoutFeature {
  /**
   * Registry key of the data provider that describes the fixed groups.
   */
  public static final Object FIXED_GROUP_KEY = "y.layout.organic.generic.FixedGroupingFeature.FIXED_GROUP_NODE_DP_KEY";

  public void configure(final OrganicLayouter layouter) {
    super.configure(layouter);

    // removeInitStage matches by equals. A new DefaultInitStage therefore removes a registered one
    // only if that class's equality accepts it.
    removeModules(layouter, DefaultStagesModule.class);
    layouter.removeInitStage(new DefaultInitStage());
    final FixedGroupStage groupStage = new FixedGroupStage(layouter);
    layouter.addPreStage(groupStage);
    // The same FixedGroupStage instance is passed to the post layout stage as well.
    final FixedGroupingAdapter groupingAdapter = new FixedGroupingAdapter(layouter, groupStage);
    layouter.addPostLayoutStage(groupingAdapter);
  }
}
