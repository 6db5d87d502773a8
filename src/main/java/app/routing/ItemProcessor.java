/*
 * A phase that walks a list of graph segments, pushing an edge step and a node step onto the
 * owning sequencer for each. It stops whenever the sequencer has pending work and resumes from the
 * saved index on the next isDone call.
 */
package app.routing;

import java.util.ArrayList;

final class ItemProcessor implements Phase {

	private final ArrayList items;
	private final Sequencer owner;
	private int index;

	ItemProcessor(Sequencer sequencer, ArrayList items) {
		owner = sequencer;
		this.items = items;
	}
	
	public boolean isDone() {
		app.graph.Segment segment;
		EdgeStep edgeStep;
		NodeStep nodeStep;
		int stepIndex;
		boolean dangling = false;
		int n = items.size();
		// processes items while nothing is pending; finished steps are removed again
		while ((index < n) && (owner.pending.isEmpty())) {
			segment = (app.graph.Segment)items.get(index);
			edgeStep = new EdgeStep(owner, segment);
			owner.steps.add(edgeStep);
			
			dangling = true;
			nodeStep = new NodeStep(owner, segment);
			stepIndex = owner.steps.size();
			owner.steps.add(nodeStep);
			// A node step that finishes immediately is removed; the edge step is then run and
			// removed too, but only when no pending work appeared meanwhile.
			if (nodeStep.isDone()) {
				owner.steps.remove(stepIndex);
				if (owner.pending.isEmpty()) {
					if (edgeStep.isDone()) {
						owner.steps.remove(owner.steps.size() - 1);
						dangling = false;
					}
				}
			}
			++index;
		}
		// An empty list reports done at once (0 > -1). When the last segment's steps stay on the
		// sequencer, dangling keeps this call unfinished, and a later call with nothing left to
		// process returns true.
		return (index > n-1) && (!dangling);
	}
}
