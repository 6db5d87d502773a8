/*
 * Resizes each non-fixed group node in the shared root group list so that its radius covers its
 * children. For each such node, it takes the axis-aligned box around the children's spheres
 * (center plus or minus radius) and derives a new radius of half the widest side, never below 50.
 * The node's radius is then set through its editor to a blend of the old and new values.
 */
package app.layout.force;

import app.graph.ListCell;
import app.graph.Node;
import app.graph.NodeList;
import app.layout.grouping.GroupingSupport;

/**
 * This class is a {@link Relaxer} which sets the radius of each group
 * node from the extent of its children.
 * 
 */

final class RadiusUpdater implements Relaxer {
    private final GroupLayoutState groups;

    /**
     * Instantiates the radius updater
     *
     * @param groups
     *            the grouping shared by the group stages
     */
    RadiusUpdater(GroupLayoutState groups) {
        this.groups = groups;
    }

    public void relax(LayoutRunContext context,
            NodeContext model) {
        final GroupingSupport grouping = groups
                .grouping;
        // Without a grouping there are no group nodes to size, so the step does nothing.
        if (grouping == null) {
            return;
        }
        // update the radius of every group node that is not fixed
        for (ListCell cell = groups
                .rootGroup.firstCell(); cell != null;
                cell = cell.succ()) {
            Node n = (Node) cell.getInfo();
            if (grouping.isGroupNode(n)
                    && !model.getNodeState(n).isFixed()) {
                final NodeList children = grouping.getChildren(n);
                // The bounds start at opposite extremes so the first child sets them. A childless
                // group leaves them there, the spans become negative infinity, and the radius
                // falls to the floor of 50.
                double minx = Double.MAX_VALUE;
                double miny = Double.MAX_VALUE;
                double minz = Double.MAX_VALUE;
                double maxx = -Double.MAX_VALUE;
                double maxy = -Double.MAX_VALUE;
                double maxz = -Double.MAX_VALUE;
                for (ListCell childCell = children.lastCell(); childCell != null; childCell = childCell
                        .pred()) {
                    final NodeState child = model
                            .getNodeState((Node) childCell
                                    .getInfo());
                    final double xi = child.getX();
                    final double yi = child.getY();
                    final double zi = child.getZ();
                    final double ri = child.getRadius();
                    minx = Math.min(minx, xi - ri);
                    maxx = Math.max(maxx, xi + ri);
                    miny = Math.min(miny, yi - ri);
                    maxy = Math.max(maxy, yi + ri);
                    minz = Math.min(minz, zi - ri);
                    maxz = Math.max(maxz, zi + ri);
                }
                final NodeEditor editor = model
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
                // Example: children spanning x from -10 to 110 give a new radius of 60, and an old
                // radius of 50 becomes 0.4 × 50 + 0.6 × 60 = 56.
                editor.setRadius(0.4 * editor.getRadius()
                        + 0.6 * newr);
            }
        }
    }

}
