/*
 * Common state of a constraint on a NodeEditor: open lower and upper limits that subclasses narrow
 * as nodes are added, the nodes seen on each side, and a supplied grid line. isSatisfied and
 * getClampedValue measure the subclass's getValue against the current limit fields.
 */
package app.layout.force;

import app.graph.ItemList;
import java.util.function.DoubleSupplier;

abstract class ConstraintBase
{
   protected final NodeEditor owner;
   protected int index;
   protected double lowerLimit;
   protected double upperLimit;
   protected final ItemList lowerNodes;
   protected final ItemList upperNodes;

   ConstraintBase(NodeEditor owner, int index)
   {
      this.owner = owner;
      this.index = index;
      // Open limits mean that a constraint with no narrowing node accepts any value.
      lowerLimit = -Double.MAX_VALUE;
      lowerNodes = new ItemList();
      upperLimit = Double.MAX_VALUE;
      upperNodes = new ItemList();
   }

   public int getIndex()
   {
      return index;
   }

   public boolean isSatisfied()
   {
      double value = getValue();
      return value >= lowerLimit && value <= upperLimit;
   }

   public NodeEditor getOwner()
   {
      return owner;
   }

   public double getClampedValue()
   {
      double value = getValue();
      // Example: with limits 50 and 80, a value of 30 clamps to 50, 95 clamps to 80, and 60 is
      // kept.
      if (value < lowerLimit)
      {
         return lowerLimit;
      }
      else if (value > upperLimit)
      {
         return upperLimit;
      }
      return value;
   }

   public abstract double getValue();

   public abstract void setValue(double value);

   public abstract double getUpperLimit();

   public abstract double getLowerLimit();

   public ItemList getLowerNodes()
   {
      return lowerNodes;
   }

   public ItemList getUpperNodes()
   {
      return upperNodes;
   }

   public abstract void addLowerNode(NodeState state);

   public abstract void addUpperNode(NodeState state);

   /**
    * The grid line the constraint stands for, read when asked, so that it follows the spacing.
    */
   DoubleSupplier line;

   public double getPosition()
   {
      // The constructor leaves line unset, so it must be assigned before positions are read.
      return line.getAsDouble();
   }

   public double getLowerMargin()
   {
      // The margins return the subclass's getLowerLimit and getUpperLimit values, not the narrowed
      // limit fields.
      return getLowerLimit();
   }

   public double getUpperMargin()
   {
      return getUpperLimit();
   }
}
