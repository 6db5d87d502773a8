/*
 * Constraint on the owner's amount, bounded by a left and a right layout node. Each unit-weight
 * lower node raises the lower limit to its start edge plus the left node's spacing. Each
 * unit-weight upper node caps the upper limit at its end edge minus the right node's padding.
 */
package app.layout.force;

import app.layout.spacing.LayoutNode;

final class DoubleBoundConstraint extends ConstraintBase
{
   final LayoutNode lowerBound;
   final LayoutNode upperBound;

   private DoubleBoundConstraint(NodeEditor owner, int index, LayoutNode leftNode, LayoutNode rightNode)
   {
      super(owner, index);
      this.upperBound = rightNode;
      this.lowerBound = leftNode;
   }

   public double getValue()
   {
      return getOwner().getAmount();
   }

   public void setValue(double value)
   {
      getOwner().setAmount(value);
   }

   public double getUpperLimit()
   {
      return lowerBound == null ? 0 : lowerBound.getSpacing();
   }

   public double getLowerLimit()
   {
      return upperBound == null ? 0 : upperBound.getPadding();
   }

   public void addLowerNode(NodeState state)
   {
      if (AdvancedLayoutSettings.isUnitWeight(state))
      {
         lowerLimit = Math.max(lowerLimit, state.getStartEdge() + getUpperLimit());
      }
      lowerNodes.add(state);
   }

   public void addUpperNode(NodeState state)
   {
      if (AdvancedLayoutSettings.isUnitWeight(state))
      {
         // Math.min keeps the tightest cap: an end edge of 200 with padding 5 allows at most 195.
         upperLimit = Math.min(upperLimit, state.getEndEdge() - getLowerLimit());
      }
      upperNodes.add(state);
   }

   DoubleBoundConstraint(NodeEditor owner, int index, LayoutNode leftNode, LayoutNode rightNode, ConstraintAccess access)
   {
      this(owner, index, leftNode, rightNode);
   }
}
