package app.layout.force;

import graph.routing.GraphLayout;
import app.layout.engine.AnimationObject;

/**
 * An animation task that runs the layout of an IncrementalLayouter
 * step by step.
 */
public class LayoutTask implements AnimationObject {
	private final GraphLayout graph;
	private int steps;
	private final IncrementalLayouter layouter;

	/**
	 * Creates a new LayoutTask instance for the specified layouter
	 * instance.
	 * @param layouter the layouter instance to use
	 * @param graph the graph to layout
	 */
	public LayoutTask(final IncrementalLayouter layouter, final GraphLayout graph) {
		this.layouter = layouter;
		this.graph = graph;
	}

	/**
	 * Resets the layouter flags and prepares the layout of the graph.
	 */
	public void onStart() {
		layouter.setStopped(false);
		// Caching must be off before prepareLayout, because createState reads the flag there.
		layouter.setCacheEnabled(false);
		layouter.prepareLayout(graph);
		// Counting restarts at each start. Every tick then continues from the number the previous
		// tick returned.
		steps = 0;
	}

	/**
	 * Records the frame time and the start time at the layouter, resets
	 * its step counters and performs further layout steps.
	 */
	public void onTick(final long time) {
		IncrementalLayouter.setFrameTime(layouter, time);
		final long curTime = System.currentTimeMillis();
		IncrementalLayouter.setStartTime(layouter, curTime);

		// The step counters are reset on every tick, so they cover only the current frame.
		IncrementalLayouter.setLastStartTime(layouter, IncrementalLayouter.getStartTime(layouter));
		IncrementalLayouter.setStepCount(layouter, 1L);
		IncrementalLayouter.setPerformedSteps(layouter, 0);

		// Keeping the returned value makes step numbers continuous across ticks.
		steps = layouter.iterateLayout(steps);
	}

	/**
	 * Flushes the pending updates of the layouter and
	 * finishes the layout.
	 */
	public void onFinish() {
		// Pending updates are flushed while the layout context still exists. finishLayout releases
		// it.
		layouter.flushUpdates();
		layouter.finishLayout(graph);
	}
}
