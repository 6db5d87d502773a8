/*
 * Wraps a run context so that callers see the same graph, energy, iteration count, timing, scale
 * and groups, while random numbers come from a separate source. The setters and reset write
 * through to the delegate, so every change of state stays shared with it.
 */
package app.layout.force;

import app.util.GroupTable;
import app.util.RandomSource;

/**
 * Delegates to another LayoutRunContext but uses its own random source,
 * seeded from the wrapped context.
 */
class SeededNodeWrapper extends LayoutRunContext {
	
	
	private final LayoutRunContext delegate;
	private RandomSource random;
	
	SeededNodeWrapper (LayoutRunContext context) {
		super();
		this.delegate = context;
		// The seed is drawn from the wrapped context's source when the wrapper is built, so
		// building one advances that source by one int. The same delegate state therefore gives
		// the same seed.
		this.random = new RandomSource(context.getEdgeStore().nextInt());
	}
	
	@Override
	OrganicLayouter getLayoutCore() {
		return delegate.getLayoutCore();
	}

	@Override
	public long getStartTime() {
		return delegate.getStartTime();
	}

	@Override
	public double getEnergy() {
		return delegate.getEnergy();
	}

	@Override
	void setEnergy(double energy) {
		delegate.setEnergy(energy);
	}

	@Override
	public LayoutContext getGraph() {
		return delegate.getGraph();
	}

	@Override
	void setContext(NodeContext context) {
		delegate.setContext(context);
	}

	@Override
	public int getIterations() {
		return delegate.getIterations();
	}

	@Override
	void setIteration(int iteration) {
		delegate.setIteration(iteration);
	}

	/**
	 * This is the only member that is not delegated, so draws made here leave the wrapped source
	 * unchanged.
	 */
	@Override
	public RandomSource getEdgeStore() {
		return random;
	}

	@Override
	public long getElapsedTime() {
		return delegate.getElapsedTime();
	}

	@Override
	NodeContext getContext() {
		return delegate.getContext();
	}

	@Override
	public double getScale() {
		return delegate.getScale();
	}

	@Override
	public double getTemperature() {
		return delegate.getTemperature();
	}

	@Override
	GroupTable getNodeGroups() {
		return delegate.getNodeGroups();
	}

	@Override
	GroupTable getEdgeGroups() {
		return delegate.getEdgeGroups();
	}

	@Override
	void reset() {
		delegate.reset();
	}
	
	
}
