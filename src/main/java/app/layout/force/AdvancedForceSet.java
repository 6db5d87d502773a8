package app.layout.force;

/**
 * The advanced set: masses reduced before the layout, group bounds from the children at the start
 * and group radii blended at the end, repulsion kept off the node radii and edge attraction that
 * leaves out edges between nested nodes and their ancestors.
 */
class AdvancedForceSet extends BasicForceSet {
   AdvancedForceSet() {
      // One GroupLayoutState is shared by the bounds and radius stages, so both work on the same
      // group data.
      this(new GroupLayoutState());
   }

   private AdvancedForceSet(GroupLayoutState groups) {
      super(new AttributeScaler(), new GroupBoundsUpdater(groups), new RadiusUpdater(groups), new RepulsionForce(), new ScaledEdgeForce());
   }
}
