package app.layout.force;

public class DelegatingForce implements NodeForce {
   public ForceVector computeForce(ForceNode node, ForceLayoutContext context, ForceVectorBuffer force) {
      // Passes the node's original object to the layouter's delegate force, which fills the
      // buffer.
      context.getLayouter().getDelegateForce().apply(node.getOriginal(), force);
      return force;
   }
}
