package app.layout.force;

/**
 * A force on a node. The result vector may be reset or overwritten by the calculator; the
 * calculator returns the vector that holds its force, usually the one it was given.
 */
public interface ForceCalculator {
   /**
    * Callers must use the returned vector, which need not be result.
    */
   Position3 calculate(NodeState node, LayoutRunContext context, ForceAccumulator result);
}
