/*
 * Constraint on the owner's value whose limits tighten as nodes are added. Unit-weight lower nodes
 * raise the lower limit, unit-weight upper nodes lower the upper limit, and every node is recorded
 * either way.
 */
package app.layout.force;

import app.layout.spacing.LayoutNode;

final class ConstrainedRange extends ConstraintBase
{
   private final LayoutNode lowerBound;
   private final LayoutNode upperBound;

   private ConstrainedRange(NodeEditor owner, int index, LayoutNode lowerEdge,
                            LayoutNode upperEdge)
   {
      super(owner, index);
      this.lowerBound = lowerEdge;
      this.upperBound = upperEdge;
   }

   @Override
   public double getValue()
   {
      return owner.getValue();
   }

   @Override
   public void setValue(double value)
   {
      owner.setValue(value);
   }

   /**
    * The lower bound node's spacing, or 0 without one; addLowerNode uses it as the distance kept
    * above a lower node.
    */
   @Override
   public double getUpperLimit()
   {
      return lowerBound == null ? 0 : lowerBound.getSpacing();
   }

   @Override
   public double getLowerLimit()
   {
      return upperBound == null ? 0 : upperBound.getPadding();
   }

   @Override
   public void addLowerNode(NodeState state)
   {
      if (AdvancedLayoutSettings.isUnitWeight(state))
      {
         // Example: a low edge of 40 with spacing 10 raises the lower limit to 50, unless an
         // earlier node already set it higher.
         lowerLimit = Math.max(lowerLimit, state.getLowEdge() + getUpperLimit());
      }
      lowerNodes.add(state);
   }

   @Override
   public void addUpperNode(NodeState state)
   {
      if (AdvancedLayoutSettings.isUnitWeight(state))
      {
         upperLimit = Math.min(upperLimit, state.getHighEdge() - getLowerLimit());
      }
      upperNodes.add(state);
   }

   ConstrainedRange(NodeEditor owner, int index, LayoutNode lowerEdge,
                    LayoutNode upperEdge, ConstraintAccess access)
   {
      this(owner, index, lowerEdge, upperEdge);
   }
}
