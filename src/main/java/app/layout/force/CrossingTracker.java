package app.layout.force;

import app.util.Tracker;

/**
 * Finds the tracker that records the crossings of a layout run.
 */
final class CrossingTracker {
   private CrossingTracker() {
   }

   /**
    * Crossings go to the run's primary tracker, not to a tracker of their own.
    */
   static Tracker trackerFor(LayoutRunContext context) {
      return context.getPrimaryTracker();
   }
}
