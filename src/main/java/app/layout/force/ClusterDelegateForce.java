package app.layout.force;

/**
 * Layout force calculator that passes the calculation on to the delegate of its cluster layout.
 */
class ClusterDelegateForce extends ClusterForceBase
{
   /**
    * Kept here because the base class's reference is private.
    */
   private final ClusterLayout layout;

   /**
    * The base is given no access object; this class only keeps the layout for delegate lookup.
    */
   private ClusterDelegateForce(ClusterLayout layout)
   {
      // Passes a null access; the access value only selects the constructor.
      super(layout, null);
      this.layout = layout;
   }

   @Override
   protected void applyForces(NodeState state, LayoutRunContext context, ForceAccumulator resultantForce)
   {
      // The delegate is looked up on every call, so a changed delegate takes effect on the next
      // computation.
      ClusterLayout.getDelegate(layout).computeForces(state, context, resultantForce);
   }

   ClusterDelegateForce(ClusterLayout layout, ClusterLayoutAccess access)
   {
      // The access value is not kept.
      this(layout);
   }
}
