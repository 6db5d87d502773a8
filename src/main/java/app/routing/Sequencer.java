package app.routing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Works through the edges and nodes of path segments one step at a time. While pending work is
 * left, no new step starts.
 */
public class Sequencer {
   /** Work the steps wait for. */
   final Collection<Object> pending = new ArrayList<>();
   /** Steps started and not done. */
   final List<Phase> steps = new ArrayList<>();
   private final List<Object> done = new ArrayList<>();

   /**
    * A phase that works through the segments, each an edge step then a node step.
    */
   public Phase process(List<app.graph.Segment> segments) {
      // The segments are copied, so later changes to the caller's list never reach the phase.
      return new ItemProcessor(this, new ArrayList<>(segments));
   }

   /**
    * The live collection, not a copy; changes made through it affect the sequencer.
    */
   public Collection<Object> getPending() {
      return pending;
   }

   /**
    * The edges and nodes done so far, in order.
    */
   public List<Object> getDone() {
      // The live list, not a copy.
      return done;
   }

   void complete(Object item) {
      // Items are kept in completion order, and a repeated item is kept again.
      done.add(item);
   }
}
