package app.layout.force;

import java.util.List;

/**
 * Sums the forces of a list of force calculators on a node.
 */
interface LayoutEvent {
   /**
    * The forces of the calculators in models are added into result for the given node.
    */
   Position3 calculate(NodeState node, LayoutRunContext context, List models, ForceAccumulator result);
}
