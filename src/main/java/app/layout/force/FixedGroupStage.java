package app.layout.force;

import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps fixed groups in shape. As a stage it records, for every node with a group under
 * {@link FixedGroupFeature#FIXED_GROUP_KEY}, its offset from the center of its group, and shifts
 * every other node by a small random amount; initialize puts the members back at those offsets
 * around their group's new center.
 */
class FixedGroupStage implements Relaxer, GroupingInitializer {
   private final Map<Object, List<Node>> groups = new HashMap<>();
   private final Map<Node, double[]> offsets = new HashMap<>();

   /**
    * The layouter is not kept.
    */
   FixedGroupStage(OrganicLayouter layouter) {
   }

   public void relax(LayoutRunContext context, NodeContext model) {
      // Cleared so that groups and offsets of an earlier run do not carry over.
      groups.clear();
      offsets.clear();
      DataProvider groupIds = model.getGraph().getDataProvider(FixedGroupFeature.FIXED_GROUP_KEY);
      for (NodeCursor c = model.getGraph().nodes(); c.ok(); c.next()) {
         // Without data under the key, every node counts as free and only gets the jitter.
         Object group = groupIds == null ? null : groupIds.get(c.node());
         if (group != null) {
            groups.computeIfAbsent(group, g -> new java.util.ArrayList<>()).add(c.node());
         } else {
            // In place of the default start jitter, which the feature removes, so that free nodes
            // on one spot come apart.
            DefaultInitStage.shift(context, model.getEditor(c.node()));
         }
      }
      for (List<Node> members : groups.values()) {
         double[] center = center(model, members);
         for (Node n : members) {
            // Offsets are kept in x and y only; z is not restored.
            offsets.put(n, new double[] {model.getEditor(n).getX() - center[0], model.getEditor(n).getY() - center[1]});
         }
      }
   }

   public void initialize(NodeContext context) {
      for (List<Node> members : groups.values()) {
         // The center is taken anew from where the members are now, so the group keeps its shape
         // around where it has drifted. For example, members at 0 and 10 have center 5 and offsets
         // -5 and 5; moved to 20 and 40, the center is 30 and they are put back at 25 and 35.
         double[] center = center(context, members);
         for (Node n : members) {
            context.getEditor(n).setX(center[0] + offsets.get(n)[0]);
            context.getEditor(n).setY(center[1] + offsets.get(n)[1]);
         }
      }
   }

   private static double[] center(NodeContext context, List<Node> members) {
      double x = 0, y = 0;
      for (Node n : members) {
         x += context.getEditor(n).getX();
         y += context.getEditor(n).getY();
      }
      // members is never empty here, since a group list is only made when a member is added.
      return new double[] {x / members.size(), y / members.size()};
   }
}
