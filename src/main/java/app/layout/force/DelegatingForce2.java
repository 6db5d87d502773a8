package app.layout.force;

/**
 * Layout force calculator that passes the calculation on to the delegate of its cluster layout.
 */
class DelegatingForce2 extends ForceCalculator2
{
   private final ClusterLayout layout;

   /**
    * The base is given no access object; this class only keeps the layout for delegate lookup.
    */
   private DelegatingForce2(ClusterLayout layout)
   {
      super(layout, null);
      this.layout = layout;
   }

   @Override
   protected void applyForces(NodeState state, LayoutContext3 context, ForceAccumulator resultantForce)
   {
      // The delegate is looked up on every call, so a changed delegate takes effect on the next
      // computation.
      ClusterLayout.getDelegate(layout).computeForces(state, context, resultantForce);
   }

   DelegatingForce2(ClusterLayout layout, ClusterLayoutAccess access)
   {
      this(layout);
   }
}
