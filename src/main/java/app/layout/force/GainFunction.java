package app.layout.force;

/**
 * The share of its move that a node makes in a step, from 0 to 1.
 */
interface GainFunction {
   double computeDisplacement(NodeState node, LayoutRunContext context);
}
