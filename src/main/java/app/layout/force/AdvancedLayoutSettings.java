/*
 * Layout settings that extend the force settings with a partition grid. visit registers,
 * unconditionally, the grid's spacing observer, its spacing relaxer as pre-processor, its overlap
 * relaxer as post-processor and three grid forces. Only with showAdvanced are the default forces
 * disabled and the AdvancedForceSet's processors, repulsion and attraction added as well. The
 * primary and secondary amounts are the modes of the ForceSettings and RenderOptions objects built
 * by the two factory methods. The static methods give package classes access to the private node
 * tests and to the grid.
 */
package app.layout.force;

public class AdvancedLayoutSettings extends ForceLayoutSettings {
   private final boolean showAdvanced;
   /**
    * Built once per settings object; each relaxer and force that visit takes from it was
    * constructed with a reference to this one grid state.
    */
   private final PartitionGridState grid;
   private final AdvancedForceSet forceSet;

   public AdvancedLayoutSettings(boolean showAdvanced) {
      this.showAdvanced = showAdvanced;
      this.forceSet = new AdvancedForceSet();
      this.grid = new PartitionGridState();
   }

   public void visit(LayoutConfiguration configuration) {
      super.visit(configuration);
      configuration.addGraphObserver(this.grid.getSpacingObserver());
      configuration.addPreProcessor(this.grid.getSpacingRelaxer());
      configuration.addPostProcessor(this.grid.getOverlapRelaxer());
      configuration.addForce(new WeightedForce(this.grid.getSpacingForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0));
      configuration.addForce(new WeightedForce(this.grid.getNeighborhoodForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0));
      configuration.addForce(new WeightedForce(this.grid.getAttractionSettings(), WeightedForce.DEFAULT_MODE, 0.0, 200.0));
      if (this.showAdvanced) {
         configuration.setDefaultForcesEnabled(false);
         configuration.addPreProcessor(this.forceSet.getPreProcessor());
         configuration.addInitializer(this.forceSet.getInitializer());
         configuration.addFinalizer(this.forceSet.getFinalizer());
         configuration.addForce(new WeightedForce(this.forceSet.getRepulsionForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0));
         configuration.addForce(new WeightedForce(this.forceSet.getAttractionForce(), WeightedForce.DEFAULT_MODE, 0.0, 200.0));
      }

   }

   ForceCalculator createPrimaryForce() {
      return new ForceSettings(this);
   }

   ForceCalculator createSecondaryForce() {
      return new RenderOptions();
   }

   /**
    * The cast holds only while secondaryForce wraps the RenderOptions from createSecondaryForce;
    * the primary setter and both getters rely on the same pairing with their factory.
    */
   public void setSecondaryAmount(int amount) {
      ((RenderOptions)this.secondaryForce.getForce()).setMode(amount);
   }

   public void setPrimaryAmount(int amount) {
      ((ForceSettings)this.primaryForce.getForce()).setDefaultMode(amount);
   }

   public int getSecondaryAmount() {
      return ((RenderOptions)this.secondaryForce.getForce()).getMode();
   }

   public int getPrimaryAmount() {
      return ((ForceSettings)this.primaryForce.getForce()).getDefaultMode();
   }

   private static boolean hasUnitWeight(NodeState node) {
      // Exact comparison, so a weight of 0.999 does not count as unit weight.
      return node.getWeight() == 1.0;
   }

   private static boolean hasCellConstraint(NodeState node) {
      return node.hasColumnConstraint() || node.hasRowConstraint();
   }

   // true if group is a group node and lies on the parent chain of node
   private static boolean hasAncestor(NodeState group, NodeState node) {
      int flag = Flags.state;
      if (!group.isGroup()) {
         return false;
      } else {
         // The search begins with node's parent rather than with node itself.
         NodeState current = node.getParent();

         while(current != null) {
            if (flag != 0) {
               return current != null;
            }

            if (current == group) {
               break;
            }

            current = current.getParent();
            if (flag != 0) {
               break;
            }
         }

         // The loop stops either on group, which is non-null and gives true, or after passing the
         // top parent, which gives false.
         return current != null;
      }
   }

   static boolean isUnitWeight(NodeState node) {
      return hasUnitWeight(node);
   }

   static boolean isCellConstrained(NodeState node) {
      return hasCellConstraint(node);
   }

   static boolean isAncestorOf(NodeState group, NodeState node) {
      return hasAncestor(group, node);
   }

   static PartitionGridState getGrid(AdvancedLayoutSettings settings) {
      return settings.grid;
   }
}
