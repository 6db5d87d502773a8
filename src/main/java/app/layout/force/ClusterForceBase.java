/*
 * Base for cluster-layout repulsion. computeForces stores the run's LayoutContext in graphInfo and
 * then calls the subclass's applyForces, which combines the cell, entry, neighbour, capacity and
 * grid helpers here. Those helpers reach applyPairForce for single nodes or applyNodeForce for
 * weighted grid entries. Both end in applyVectorForce, which adds a push away from the other
 * point, scaled by the layout's strength and exponent. stateOf needs graphInfo to be set first,
 * which is why calculate goes through computeForces.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeList;
import app.layout.force.grid.Cell;
import app.layout.force.grid.CellEntry;
import app.layout.force.grid.NodeGrid;

import java.util.List;

/**
 * Base class for force calculators that keep a reference to their cluster layout.
 */
abstract class ClusterForceBase implements ForceCalculator
{
   /**
    * Source of the strength and exponent that applyVectorForce reads through ClusterLayout.
    */
   private final ClusterLayout layout;
   /**
    * Replaced on every computeForces call; stateOf reads node states from it.
    */
   protected LayoutContext graphInfo;

   private ClusterForceBase(ClusterLayout layout)
   {
      this.layout = layout;
   }

   void computeForces(NodeState state, LayoutRunContext context, ForceAccumulator resultantForce)
   {
      graphInfo = context.getGraph();
      applyForces(state, context, resultantForce);
   }

   void applyCellForces(NodeState state, ForceAccumulator resultantForce, Cell cell, Position3 nodePos)
   {
      NodeList nodes = new NodeList(cell.getGroup().getNodes());
      // The node itself is taken out so that its own position does not repel it.
      nodes.remove(state.getNode());
      applyNodes(state, resultantForce, nodes, nodePos);
   }

   void applyEntryForces(NodeState state, ForceAccumulator resultantForce, NodeGrid grid, Cell cell, Position3 nodePos)
   {
      int flag = LayoutFlags.ARTIFICE_ENABLED;
      List entries = grid.entriesOf(cell);
      // Each entry listed for the cell repels through its whole group; a nonzero LayoutFlags value
      // stops the loop after the first entry.
      for (int i = 0; i < entries.size(); i++)
      {
         CellEntry entry = (CellEntry)entries.get(i);
         applyCellForces(state, resultantForce, entry.getCell(), nodePos);
         if (flag != 0)
         {
            break;
         }
      }
   }

   void applyNodes(NodeState state, ForceAccumulator resultantForce, List cell, Position3 nodePos)
   {
      int flag = LayoutFlags.ARTIFICE_ENABLED;
      for (int i = 0; i < cell.size(); i++)
      {
         Node node = (Node)cell.get(i);
         NodeState otherState = stateOf(node);
         applyPairForce(state, resultantForce, nodePos, otherState);
         if (flag != 0)
         {
            break;
         }
      }
   }

   void applyPairForce(NodeState state, ForceAccumulator resultantForce, Position3 nodePos, NodeState otherState)
   {
      // Nested nodes exert no push in this pairwise step.
      if (otherState.isNested())
      {
         return;
      }

      Position3 otherPos = otherState.getPosition();
      double dx = nodePos.getX() - otherPos.getX();
      double dy = nodePos.getY() - otherPos.getY();
      double dz = nodePos.getZ() - otherPos.getZ();
      double adjustedRadius = otherState.getRadius();
      applyVectorForce(dx, dy, dz, adjustedRadius, 1, state, resultantForce);
   }

   void applyVectorForce(double dx, double dy, double dz, double adjustedRadius, int weight, NodeState state, ForceAccumulator resultantForce)
   {
      double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
      // Coincident points give no direction, and returning here keeps dist out of the divisor
      // below.
      if (dist == 0)
      {
         return;
      }

      // The gap is the distance between the rims: dist 10 with radii 4 and 3 gives 3, and
      // overlapping nodes fall to the 0.001 floor, which gives a large but finite push.
      double gap = Math.max(dist - (state.getRadius() + adjustedRadius), 0.001);
      // Dividing by dist makes the offset a unit direction, so the added vector's length is weight
      // times the power term; weight is 1 for a single node and the entry's weight for grid
      // entries.
      double mag = weight * ForceMath.power(ClusterLayout.getStrength(layout) / gap, ClusterLayout.getExponent(layout)) / dist;

      dx *= mag;
      dy *= mag;
      dz *= mag;
      resultantForce.add(dx, dy, dz);
   }

   void applyNeighborForces(NodeState state, ForceAccumulator resultantForce, NodeGrid grid, Cell cell, Position3 nodePos)
   {
      int flag = LayoutFlags.ARTIFICE_ENABLED;
      List neighbors = grid.neighborsOf(cell);
      for (int i = 0; i < neighbors.size(); i++)
      {
         CellEntry entry = (CellEntry)neighbors.get(i);
         applyCellForces(state, resultantForce, entry.getCell(), nodePos);
         if (flag != 0)
         {
            break;
         }
      }
   }

   void applyCapacityForces(NodeState state, ForceAccumulator resultantForce, NodeGrid grid, Cell cell, Position3 nodePos)
   {
      int flag = LayoutFlags.ARTIFICE_ENABLED;
      List neighbors = grid.neighborsOf(cell);
      for (int i = 0; i < neighbors.size(); i++)
      {
         CellEntry entry = (CellEntry)neighbors.get(i);
         // An overfull entry (size above capacity) repels node by node through its cell; otherwise
         // the entry acts as one weighted point at its coordinates.
         if (entry.getSize() > entry.getCapacity())
         {
            applyCellForces(state, resultantForce, entry.getCell(), nodePos);
            if (flag != 0)
            {
               applyNodeForce(state, resultantForce, entry, nodePos);
            }
         }
         else
         {
            applyNodeForce(state, resultantForce, entry, nodePos);
         }

         if (flag != 0)
         {
            break;
         }
      }
   }

   void applyNodeForce(NodeState state, ForceAccumulator resultantForce, CellEntry entry, Position3 nodePos)
   {
      int repCount = entry.getWeight();
      // An entry of weight 0 adds nothing.
      if (repCount == 0)
      {
         return;
      }
      double dx = nodePos.getX() - entry.getX();
      double dy = nodePos.getY() - entry.getY();
      double dz = nodePos.getZ() - entry.getZ();
      // Grid entries are given a fixed radius of 15 when the gap is measured.
      double radius = 15;
      applyVectorForce(dx, dy, dz, radius, repCount, state, resultantForce);
   }

   void applyGridForces(NodeState state, ForceAccumulator resultantForce, NodeGrid grid, Cell cell, Position3 nodePos)
   {
      int flag = LayoutFlags.ARTIFICE_ENABLED;
      Cell[][] cells = grid.getCells();

      for (int i = 0; i < cells.length; i++)
      {
         Cell[] row = cells[i];
         for (int j = 0; j < row.length; j++)
         {
            // Every entry except the node's own cell pushes as a weighted point; with a nonzero
            // flag the scan ends before any entry is applied.
            CellEntry entry = (CellEntry)row[j];
            if (flag != 0)
            {
               break;
            }
            if (entry != cell)
            {
               applyNodeForce(state, resultantForce, entry, nodePos);
            }
         }
         if (flag != 0)
         {
            return;
         }
      }
   }

   NodeState stateOf(Node node)
   {
      return graphInfo.getNodeState(node);
   }

   public Position3 calculate(NodeState state, LayoutRunContext context, ForceAccumulator result)
   {
      // The accumulator is not reset here, so results add to whatever it already holds, and the
      // accumulator itself is returned as the position.
      computeForces(state, context, result);
      return result;
   }

   protected abstract void applyForces(NodeState state, LayoutRunContext context, ForceAccumulator resultantForce);

   ClusterForceBase(ClusterLayout layout, ClusterLayoutAccess access)
   {
      this(layout);
   }
}
