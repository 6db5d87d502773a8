/*
 * Sums a repulsion on one node from every other node of the graph that is not hidden and not its
 * ancestor or descendant, each push pointing away from the other node. Ancestry is found by
 * walking NodeState parent chains. The strength comes from context.getScale and the gap between
 * node rims. Results are added into rval without resetting it.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;

/**
 * Calculates repulsion forces against all visible nodes in the graph that are neither
 * ancestors nor descendants of the node. The order used in the repulsion forces can be adjusted.
 * 
 */
final class GroupAwareRepulsionForce implements ForceCalculator
{
   /**
    * Order of the force: 1 and 2 have closed forms below, and any other value goes through
    * ForceMath.power.
    */
   private int steps = 2;

   /**
	* Returns the order of the repulsion force.
	* 
	* @return the order of the repulsion force.
	*/
   public int getSteps() 
   { 
	   return steps; 
   }

   /**
	* Sets the order of the repulsion force.
	* The default value is {@code 2}.
	* 
	* @param steps the order of the repulsion force.
	*/
   public void setSteps(int steps) 
   { 
	   this.steps = steps; 
   }

   public Position3 calculate(NodeState nodeInfo, LayoutRunContext context, ForceAccumulator rval)
   {
      int flag = LayoutFlags.ARTIFICE_ENABLED;
      Node node = nodeInfo.getNode();
      Position3 nodePos = nodeInfo.getPosition();
      NodeState attrInfo;
      double dist;
      double dx, dy, dz;
      double adjustedRadius;
      double mag;

      LayoutContext info = context.getGraph();
      // This node's radius is read once and reused in each gap.
      adjustedRadius = nodeInfo.getRadius();
      NodeCursor nodeIter = info.getGraph().nodes();
      while (nodeIter.hasNext())
      {
         Node attr = nodeIter.current();
         skip:
         {
            // The node never repels itself, and hidden nodes are passed over.
            if (attr != node)
            {
               attrInfo = info.getNodeState(attr);

               if (!attrInfo.isHidden())
               {
                  // skip nodes that are ancestors or descendants of this node
                  ancestors:
                  {
                     NodeState iter = null;
                     NodeState left = null;
                     NodeState right = null;
                     int state;
                     // When this node reports isNested, the other node's parents are walked;
                     // finding this node among them means it is an ancestor, and break skip drops
                     // the pair.
                     if (nodeInfo.isNested())
                     {
                        iter = attrInfo.getParent();
                        while (true)
                        {
                           if (iter != null)
                           {
                              left = iter;
                              right = nodeInfo;
                              if (flag != 0)
                              {
                                 state = 2;
                                 break;
                              }
                              if (left == right)
                              {
                                 break skip;
                              }
                              iter = iter.getParent();
                              if (flag == 0)
                              {
                                 continue;
                              }
                           }
                           // After that walk, the walk over this node's parents runs only when the
                           // other node reports isNested; otherwise the force is applied straight
                           // away.
                           if (attrInfo.isNested())
                           {
                              iter = nodeInfo.getParent();
                              state = 0;
                              break;
                           }
                           break ancestors;
                        }
                     }
                     else
                     {
                        // A node that is not nested skips the first walk and goes directly to the
                        // isNested check on the other node in state 1.
                        state = 1;
                     }
                     // The walk is a small state machine: state 1 starts the climb from this
                     // node's parent, states 0 and 2 step up one parent at a time comparing
                     // against the other node, and a null parent ends the walk so the force is
                     // applied.
                     walk:
                     while (true)
                     {
                        compare:
                        {
                           switch (state)
                           {
                              case 0:
                                 if (iter != null)
                                 {
                                    left = iter;
                                    right = attrInfo;
                                    if (flag == 0)
                                    {
                                       break compare;
                                    }
                                    state = 2;
                                    continue;
                                 }
                                 break walk;
                              case 1:
                                 if (attrInfo.isNested())
                                 {
                                    iter = nodeInfo.getParent();
                                    break;
                                 }
                                 break walk;
                              default:
                                 if (flag == 0)
                                 {
                                    if (left == right)
                                    {
                                       break skip;
                                    }
                                    iter = iter.getParent();
                                    if (flag != 0)
                                    {
                                       break walk;
                                    }
                                    break;
                                 }
                                 break compare;
                           }
                           if (iter != null)
                           {
                              left = iter;
                              right = attrInfo;
                              state = 2;
                              continue;
                           }
                           break;
                        }
                        // Reaching the other node on this node's parent chain means it is an
                        // ancestor, so no force is added.
                        if (left == right)
                        {
                           break skip;
                        }
                        iter = iter.getParent();
                        if (flag != 0)
                        {
                           state = 1;
                           continue;
                        }
                        state = 0;
                     }
                  }

                  Position3 pos = attrInfo.getPosition();

                  dx = nodePos.getX() - pos.getX();
                  dy = nodePos.getY() - pos.getY();
                  dz = nodePos.getZ() - pos.getZ();
                  dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                  // Coincident centres have no direction, and skipping them keeps dist out of the
                  // divisors.
                  if (dist != 0)
                  {
                     // Example of the gap: dist 50 with radii 10 and 10 gives 30, and overlapping
                     // nodes drop to the 0.001 floor.
                     double gap = Math.max(dist - (adjustedRadius + attrInfo.getRadius()), 0.001);

                     // The scale is the layouter's node height and serves as the force constant.
                     double force = context.getScale();
                     switch (steps)
                     {
                        case 1:
                           // Order 1 gives a push of length scale/gap once the offset is
                           // multiplied by mag.
                           mag = force / (gap * dist);
                           if (flag == 0)
                           {
                              break;
                           }
                           // fall through
                        case 2:
                           // With scale 30 and the example gap of 30, mag is 900 / (900 * 50) =
                           // 0.02, so the offset of length 50 becomes a push of length 1, that is
                           // (scale/gap) squared.
                           mag = (force * force) / (gap * gap * dist);
                           if (flag == 0)
                           {
                              break;
                           }
                           // fall through
                        default:
                           mag = ForceMath.power(force / gap, steps) / dist;
                     }
                     dx *= mag;
                     dy *= mag;
                     dz *= mag;
                     rval.add(dx, dy, dz);
                  }
               }
            }
         }
         // Every break skip lands just before this advance, so skipped nodes still move the cursor
         // on; a nonzero flag ends the loop after one node.
         nodeIter.next();
         if (flag != 0)
         {
            break;
         }
      }

      return rval;
   }
}
