package app.layout.force;

import app.layout.grid.GridInfo;
import app.util.GroupTable;
import app.util.SeededRandom;
import app.util.Tracker;
import app.util.Trackers;

/**
 * Context information for a single run of the physics based layouter.
 * 
 */
public class LayoutRunContext
{
   private OrganicLayouter layouter;
   private NodeContext graph;
   private double energy;
   private int iterations;
   private long startTime;
   private SeededRandom random;
   private Tracker primaryTracker;
   private Tracker secondaryTracker;
   private final GroupTable nodeGroups = new GroupTable();
   private final GroupTable edgeGroups = new GroupTable();

   protected LayoutRunContext()
   {
   }

   LayoutRunContext(NodeContext graph, OrganicLayouter layouter)
   {
      // By default a run is seeded and gets two separate trackers.
      this(graph, layouter, true, true);
   }

   /**
    * When separateTrackers is false, the secondary tracker is the same instance as the primary,
    * so disposing one disposes both.
    */
   LayoutRunContext(NodeContext graph, OrganicLayouter layouter, boolean seeded, boolean separateTrackers)
   {
      this.graph = graph;
      this.layouter = layouter;
      // Elapsed time is measured from construction, not from the first iteration.
      this.startTime = System.currentTimeMillis();
      if (seeded)
      {
         // With the fixed seed, runs on the same graph draw the same random numbers and repeat
         // their layouts.
         this.random = new SeededRandom(1337L);
         // ARTIFICE_ENABLED is 0, so a seeded run always takes this branch and returns with the
         // fixed seed kept.
         if (LayoutFlags.ARTIFICE_ENABLED == 0)
         {
            this.primaryTracker = Trackers.DEFAULT.create();
            // The secondary tracker comes from the current factory, which may differ from DEFAULT.
            this.secondaryTracker = separateTrackers ? Trackers.current().create() : primaryTracker;
            return;
         }
      }
      // Only unseeded runs reach this point, and their random gets no fixed seed.
      this.random = new SeededRandom();

      this.primaryTracker = Trackers.DEFAULT.create();
      this.secondaryTracker = separateTrackers ? Trackers.current().create() : primaryTracker;
   }

   OrganicLayouter getLayoutCore()
   {
      return layouter;
   }

   public long getStartTime()
   {
      return startTime;
   }

   public double getEnergy()
   {
      return energy;
   }

   void setEnergy(double energy)
   {
      this.energy = energy;
   }

   public LayoutContext getGraph()
   {
      return graph;
   }

   void setContext(NodeContext graph)
   {
      this.graph = graph;
   }

   public int getIterations()
   {
      return iterations;
   }

   void setIteration(int iterations)
   {
      this.iterations = iterations;
   }

   public SeededRandom getEdgeStore()
   {
      return random;
   }

   public long getElapsedTime()
   {
      // Measured from construction, or from the last reset.
      return System.currentTimeMillis() - startTime;
   }

   NodeContext getContext()
   {
      return graph;
   }

   /**
    * The scale is the layouter's node height. The repulsion calculators use it as their force
    * constant.
    */
   public double getScale()
   {
      // The node height is used here, so changing it on the layouter changes the force constant
      // during a run.
      return layouter.getNodeHeight();
   }

   public double getTemperature()
   {
      // Returns the layouter's node width.
      return layouter.getNodeWidth();
   }

   /**
    * The layouter that runs this state, with its delegate force.
    */
   public ForceLayouter getLayouter()
   {
      return getLayoutCore();
   }

   public SeededRandom getRandom()
   {
      return getEdgeStore();
   }

   /**
    * The bounds of the nodes at their current positions.
    */
   public GridInfo getBounds()
   {
      return getContext().getBounds();
   }

   /**
    * The force constant of the repulsion and spring forces; the same as getScale.
    */
   public double getSpringLength()
   {
      return getScale();
   }

   /**
    * Groups of nodes that forces may share data in.
    */
   GroupTable getNodeGroups()
   {
      return nodeGroups;
   }

   GroupTable getEdgeGroups()
   {
      return edgeGroups;
   }

   /**
    * Starts the run over: no iterations, no energy, and the elapsed time counted from now.
    */
   void reset()
   {
      iterations = 0;
      energy = 0;
      startTime = System.currentTimeMillis();
   }

   Tracker getPrimaryTracker()
   {
      return primaryTracker;
   }

   Tracker getSecondaryTracker()
   {
      return secondaryTracker;
   }

   /**
    * Both trackers are disposed. A second call fails because they are then null.
    */
   void dispose()
   {
      primaryTracker.dispose();
      primaryTracker = null;
      // With shared trackers this is the same instance that was disposed just above.
      secondaryTracker.dispose();
      secondaryTracker = null;
   }
}
