package app.layout.force;

import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one layout step: computes the force on every node that is not fixed, then moves them all.
 */
class DefaultUpdater extends AbstractForceModel {
   private final boolean spatial;

   /**
    * @param spatial whether nodes may move along z
    */
   DefaultUpdater(boolean spatial) {
      this.spatial = spatial;
   }

   public void update(LayoutRunContext run) {
      NodeContext context = run.getContext();
      // All forces are computed before any node moves, so every force in a step sees the same
      // positions.
      List<NodeEditor> nodes = new ArrayList<>();
      List<ForceVector> forces = new ArrayList<>();
      for (NodeCursor c = context.getGraph().nodes(); c.ok(); c.next()) {
         NodeEditor node = context.getEditor(c.node());
         // Fixed nodes get no force and are never moved.
         if (node.isFixed()) {
            continue;
         }
         ForceVector force = new ForceVector();
         forceCalculator.calculate(node, run, modelList, force);
         // Without z movement the z part is dropped, so nodes stay in their plane.
         if (!spatial) {
            force.setZ(0);
         }
         nodes.add(node);
         forces.add(force);
      }
      for (int i = 0; i < nodes.size(); i++) {
         pathModel.move(nodes.get(i), forces.get(i), run);
      }
   }
}
