package app.layout.force;

import app.graph.ListCell;
import app.graph.Node;
import app.graph.NodeList;
import app.layout.grouping.GroupingSupport;

/**
 * This class is a {@link LayoutUpdater} which sets the radius of each group
 * node from the extent of its children.
 * 
 */

final class RadiusUpdater implements Relaxer {
    private final GroupLayoutState outer;

    /**
     * Instantiates the radius updater
     *
     * @param outlap
     *            context object
     */
    RadiusUpdater(GroupLayoutState outlap) {
        this.outer = outlap;
    }

    /**
     * Sizes each group node that is not fixed so that it covers the bounding box of its children's
     * spheres.
     */
    public void relax(LayoutRunContext context,
            NodeContext visual) {
        final GroupingSupport model = outer
                .grouping;
        if (model == null) {
            return;
        }
        // update the radius of every group node that is not fixed
        for (ListCell nl = outer
                .rootGroup.firstCell(); nl != null;
                nl = nl.succ()) {
            Node n = (Node) nl.getInfo();
            if (model.isGroupNode(n)
                    && !visual.getNodeState(n).isFixed()) {
                final NodeList gs = model.getChildren(n);
                // Sentinel extremes are overwritten by the first child. A group without children
                // keeps them, so the spread becomes negative and the 50 minimum applies.
                double minx = Double.MAX_VALUE;
                double miny = Double.MAX_VALUE;
                double minz = Double.MAX_VALUE;
                double maxx = -Double.MAX_VALUE;
                double maxy = -Double.MAX_VALUE;
                double maxz = -Double.MAX_VALUE;
                for (ListCell cl = gs.lastCell(); cl != null; cl = cl
                        .pred()) {
                    final NodeState ns = visual
                            .getNodeState((Node) cl
                                    .getInfo());
                    final double xi = ns.getX();
                    final double yi = ns.getY();
                    final double zi = ns.getZ();
                    final double ri = ns.getRadius();
                    minx = Math.min(minx, xi - ri);
                    maxx = Math.max(maxx, xi + ri);
                    miny = Math.min(miny, yi - ri);
                    maxy = Math.max(maxy, yi + ri);
                    minz = Math.min(minz, zi - ri);
                    maxz = Math.max(maxz, zi + ri);
                }
                final NodeEditor gns = visual
                        .getEditor(n);
                final double NODE_R = 50;
                // Blend with the previous radius to smooth changes
                // between iterations.
                final double newr = Math
                        .max(NODE_R,
                                Math.max(
                                        Math.max(
                                                (maxx - minx)
                                                        / 2,
                                                (maxy - miny)
                                                        / 2),
                                        (maxz - minz)
                                                / 2));
                // The old radius is blended with the new one: 40% old and 60% new, e.g. 100 and 50
                // give 70.
                gns.setRadius(0.4 * gns.getRadius()
                        + 0.6 * newr);
            }
        }
    }

}
