/*
 * Relaxer whose relax step hands the node model to the grouping initializer it was built with and
 * does nothing else.
 */
package app.layout.force;

class FixedGroupingAdapter implements Relaxer {
    private final GroupingInitializer initializer;

    private final ForceLayouter outer;

    /**
     * Creates a new instance of FixedGroupingAdapter
     */
    FixedGroupingAdapter(ForceLayouter operation,
            GroupingInitializer initializer) {
        super();
        this.outer = operation;
        this.initializer = initializer;
    }

    public void relax(LayoutRunContext context, NodeContext model) {
        initializer.initialize(model);
    }
}
