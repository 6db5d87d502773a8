package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * An organic layouter for a graph that changes while it is laid out. Updates scheduled by
 * listeners run before each step; then the layout takes in new nodes and edges and lets go of
 * removed ones. A node's stiffness, from 0 to 1, holds it back: at 1 it no longer moves.
 */
public class IncrementalLayouter extends OrganicLayouter {
   private final List<Runnable> updates = new ArrayList<>();
   private final NodeMap stiffness = new NodeMap();
   private boolean stopped;
   /**
    * 0 or less means frames are not limited by time.
    */
   private long frameTime;
   private long startTime;
   private long lastStartTime;
   /**
    * Long.MAX_VALUE until set, so frames are not limited by step count.
    */
   private long stepCount = Long.MAX_VALUE;
   private int performedSteps;

   public void scheduleUpdate(Runnable update) {
      // Updates run at the next flush, in the order scheduled.
      updates.add(update);
   }

   /**
    * The layout data of the node in the running layout, or null.
    */
   public NodeState getNodeState(Node node) {
      NodeContext context = getLayoutContext();
      return context == null ? null : context.getNodeState(node);
   }

   /**
    * The stiffness of each node; the layout reads it after every step.
    */
   public NodeMap getStiffnessData() {
      return stiffness;
   }

   public void setStopped(boolean stopped) {
      this.stopped = stopped;
   }

   /**
    * Runs the scheduled updates, then brings the layout data in line with the graph.
    */
   public void flushUpdates() {
      // Copied and cleared first, so updates scheduled while these run wait for the next flush
      // instead of changing the list being walked.
      List<Runnable> pending = new ArrayList<>(updates);
      updates.clear();
      for (Runnable update : pending) {
         update.run();
      }
      NodeContext context = getLayoutContext();
      // Without a running layout, the updates still run but no layout data is brought in line.
      if (context == null) {
         return;
      }
      context.update();
      // Sizes and stiffness are set after the context update, so they also reach the nodes it has
      // just taken in.
      new NodeSizeInitializer(this).relax(getState(), context);
      for (NodeCursor c = context.getGraph().nodes(); c.ok(); c.next()) {
         // Read again at every flush, so changes to the map take effect at the next step.
         context.getEditor(c.node()).setStiffness(stiffness.getDouble(c.node()));
      }
   }

   /**
    * True once the layout is stopped or its stop criterion ends it.
    */
   public boolean isDone() {
      // Calls the superclass criterion, not the frame test below, so an ended frame does not count
      // as done.
      return stopped || super.shouldStop();
   }

   protected void applyStep(int step) {
      // Updates run before each step, so each step works on the graph as updated.
      flushUpdates();
      super.applyStep(step);
   }

   protected void onStep() {
      // Counted against stepCount; reset only through setPerformedSteps.
      performedSteps++;
   }

   /**
    * Stops after the steps of the current frame, when the frame time is used up, when stopped, or
    * when the stop criterion ends the layout.
    */
   protected boolean shouldStop() {
      // && binds tighter than ||, so the time test applies only when frameTime is positive. For
      // example, frameTime 16 with a start 20 ms ago ends the frame.
      boolean frameOver = performedSteps >= stepCount || frameTime > 0 && System.currentTimeMillis() - startTime > frameTime;
      return frameOver || isDone();
   }

   static void setFrameTime(IncrementalLayouter layouter, long time) {
      layouter.frameTime = time;
   }

   static void setStartTime(IncrementalLayouter layouter, long time) {
      layouter.startTime = time;
   }

   static long getStartTime(IncrementalLayouter layouter) {
      return layouter.startTime;
   }

   static void setLastStartTime(IncrementalLayouter layouter, long time) {
      layouter.lastStartTime = time;
   }

   static void setStepCount(IncrementalLayouter layouter, long count) {
      layouter.stepCount = count;
   }

   static void setPerformedSteps(IncrementalLayouter layouter, int steps) {
      layouter.performedSteps = steps;
   }
}
