/*
 * Adjusts a run's node model; registered as a pre- or post-processor.
 */
package app.layout.force;

public interface Relaxer {
   void relax(LayoutRunContext context, NodeContext model);
}
