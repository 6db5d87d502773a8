/*
 * One step of a sequencer: the first time it is asked whether it is done, it records the segment's
 * node as done and finishes.
 */
package app.routing;

import app.graph.Segment;

/**
 * Does the node of a segment.
 */
final class NodeStep implements Phase {
   private final Sequencer owner;
   private final Segment segment;

   NodeStep(Sequencer owner, Segment segment) {
      this.owner = owner;
      this.segment = segment;
   }

   /**
    * Every call records the node again and returns true.
    */
   public boolean isDone() {
      owner.complete(segment.getNode());
      return true;
   }
}
