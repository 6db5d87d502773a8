/*
 * One step of a sequencer: the first time it is asked whether it is done, it records the segment's
 * edge as done and finishes.
 */
package app.routing;

import app.graph.Segment;

/**
 * Does the edge of a segment.
 */
final class EdgeStep implements Phase {
   private final Sequencer owner;
   private final Segment segment;

   EdgeStep(Sequencer owner, Segment segment) {
      this.owner = owner;
      this.segment = segment;
   }

   /**
    * Every call records the edge again and returns true.
    */
   public boolean isDone() {
      owner.complete(segment.getEdge());
      return true;
   }
}
