package app.layout.force;

import java.util.function.BiFunction;

/**
 * A running force layout as its forces see it.
 */
public interface ForceLayouter {
   /**
    * The caller's force: given a node's original object and a vector, it puts its force on the
    * node into the vector.
    */
   BiFunction<Object, ForceAccumulator, ?> getDelegateForce();
}
