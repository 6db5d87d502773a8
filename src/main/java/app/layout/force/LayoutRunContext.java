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
   private OrganicLayouter schedule;
   private NodeContext graph;
   private double energy;
   private int iterations;
   private long startTime;
   private SeededRandom edgeStore;
   private Tracker primaryTree;
   private Tracker secondaryTree;
   private final GroupTable nodeGroups = new GroupTable();
   private final GroupTable edgeGroups = new GroupTable();

   protected LayoutRunContext()
   {
   }

   LayoutRunContext(NodeContext graph, OrganicLayouter schedule)
   {
      this(graph, schedule, true, true);
   }

   /**
    * When down is false, the secondary tracker is the same instance as the primary, so disposing
    * one disposes both.
    */
   LayoutRunContext(NodeContext graph, OrganicLayouter schedule, boolean upLev, boolean down)
   {
      this.graph = graph;
      this.schedule = schedule;
      // Elapsed time is measured from construction, not from the first iteration.
      this.startTime = System.currentTimeMillis();
      if (upLev)
      {
         this.edgeStore = new SeededRandom(1337L);
         if (LayoutFlags.ARTIFICE_ENABLED == 0)
         {
            this.primaryTree = Trackers.DEFAULT.create();
            this.secondaryTree = down ? Trackers.current().create() : primaryTree;
            return;
         }
      }
      this.edgeStore = new SeededRandom();

      this.primaryTree = Trackers.DEFAULT.create();
      this.secondaryTree = down ? Trackers.current().create() : primaryTree;
   }

   OrganicLayouter getLayoutCore()
   {
      return schedule;
   }

   public long getStartTime()
   {
      return startTime;
   }

   public double getEnergy()
   {
      return energy;
   }

   void setSpeed(double energy)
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
      return edgeStore;
   }

   public long getElapsedTime()
   {
      return System.currentTimeMillis() - startTime;
   }

   NodeContext getContext()
   {
      return graph;
   }

   /**
    * The scale is the schedule's node height. The repulsion calculators use it as their force
    * constant.
    */
   public double getScale()
   {
      return schedule.getNodeHeight();
   }

   public double getTemperature()
   {
      return schedule.getNodeWidth();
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

   Tracker getPrimaryTree()
   {
      return primaryTree;
   }

   Tracker getSecondaryTree()
   {
      return secondaryTree;
   }

   /**
    * Both trackers are disposed. A second call fails because they are then null.
    */
   void dispose()
   {
      primaryTree.dispose();
      primaryTree = null;
      secondaryTree.dispose();
      secondaryTree = null;
   }
}
