package app.layout.force;

import app.graph.DataProvider;
import app.layout.AbstractLayouter;
import graph.routing.GraphLayout;
import graph.routing.PathFlipper;
import app.layout.engine.EngineKeys;
import app.layout.keys.ProviderKeys;
import app.util.LayoutTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Organic layout algorithm built from lists of stages. doLayout runs prepareLayout, iterateLayout
 * from step 0, then finishLayout. Each stage list runs in insertion order.
 */
public class OrganicLayouter extends AbstractLayouter implements ForceLayouter, LayoutConfiguration {
	public static final Object DP_KEY = EngineKeys.DP;

	/**
	 * Constant describing the default node width.
	 */
	public static final double DEFAULT_NODE_WIDTH = 50;

	/**
	 * Constant describing the default node height.
	 */
	public static final double DEFAULT_NODE_HEIGHT = 50;

	/**
	 * Raw list of GraphObserver instances. Elements are cast when fired, so an object of another
	 * type fails with ClassCastException only at layout time.
	 */
	private List layoutListeners = new ArrayList();

	private List preStages = new ArrayList();

	private List stepModels = new ArrayList();

	private LayoutFeedback pathModel = new DefaultLayoutFeedback();

	private LayoutEvent forceCalculator = new DefaultForceCalculator();

	private ForceFilter stopCriterion = new DefaultStopCriterion();

	private LayoutListener updater = new DefaultUpdater(false);

	/**
	 * The provider that was registered under SUSPENDED_KEY when beforeLayout ran. It is null if
	 * there was none. finishLayout puts it back.
	 */
	private DataProvider cachedProvider;

	private List initStages = new ArrayList();

	private List postLayoutStages = new ArrayList();

	private List stepStages = new ArrayList();

	private boolean adjustPositions = true;

	protected LayoutRunContext state;

	private NodeContext layoutContext;

	private double nodeWidth = DEFAULT_NODE_WIDTH;

	private double nodeHeight = DEFAULT_NODE_HEIGHT;

	/**
	 * Set to true when iterateLayout starts and back to false at the end of finishLayout.
	 * prepareLayout does not touch it.
	 */
	private boolean running;

	private List plugins = new ArrayList();

	private boolean autoSetup = true;

	/**
	 * Read only in createState, so a change takes effect at the next prepareLayout.
	 */
	private boolean cacheEnabled;

	public OrganicLayouter(){
		this(true);
	}
	/**
	 * Returns if caching is enabled for the layout state that is created
	 * by this layouter.
	 * <p>
	 * The default value is <code>false</code>.
	 * </p>
	 *
	 * @return if caching is enabled for the layout state
	 */
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	/**
	 * Specifies if caching is enabled for the layout state that is created
	 * by this layouter.
	 *
	 * @param cachingEnabled if caching is enabled for the layout state
	 */
	public void setCacheEnabled(final boolean cachingEnabled) {
		cacheEnabled = cachingEnabled;
	}

	/**
	 * Returns if this layouter prepares the graph
	 * using {@link PathFlipper#prepare(GraphLayout)} before the layout.
	 * The default value is <code>true</code>.
	 *
	 * @return if this layouter prepares the graph using {@link PathFlipper}
	 */
	public boolean isAutoSetup() {
		return autoSetup;
	}

	/**
	 * Specifies if this layouter should prepare the graph
	 * using {@link PathFlipper#prepare(GraphLayout)} before the layout.
	 *
	 * @param autoSetup specifies if this layouter prepares the graph
	 */
	public void setAutoSetup(final boolean autoSetup) {
		this.autoSetup = autoSetup;
	}

	/**
	 * Constructs an <code>OrganicLayouter</code> instance with the default node size
	 * and adds the default modules optionally.
	 */
	public OrganicLayouter(final boolean addDefaultModules) {
		super();
		// The default modules configure this layouter before the NodeSizeInitializer pre stage is
		// added. Any pre stage a default module adds therefore runs before it. Both add methods
		// are overridable and called from this constructor, so an override runs before the
		// subclass's own field initializers.
		setOrientationStageEnabled(false);
		setComponentStageEnabled(true);
		if (addDefaultModules) {
			addDefaultModules();
		}
		addPreStage(new NodeSizeInitializer(this));
		addDefaultStages();
	}

	protected void addDefaultModules() {
		addModule(new DefaultModule());
	}

	protected void addDefaultStages() {
		addModule(new DefaultStagesModule());
	}

	/**
	 * Installs the specified module onto this layout
	 * @param module the module to configure this layout algorithm
	 */
	public void addModule(final Visitor module) {
		// configure runs before the module is recorded. If it throws, the module does not appear
		// in getModules.
		module.configure(this);
		plugins.add(module);
	}

	/**
	 * Returns the modules that have been installed on this
	 * layout algorithm instance.
	 * @return an unmodifiable list of {@link Visitor} objects
	 */
	public List getModules() {
		return Collections.unmodifiableList(plugins);
	}

	/**
	 * Overwritten to check for at least a single node, not an empty graph.
	 */
	public boolean canLayout(final GraphLayout graph) {
		// An empty graph is rejected here, so doLayout is never asked to work on zero nodes.
		return hasNodes(graph);
	}

	/**
	 * Checks if the specified graph contains at least one node.
	 *
	 * @param graph the graph to investigate
	 * @return <code>true</code> if the graph contains at least one node; otherwise
	 * <code>false</code>
	 */
	public boolean hasNodes(final GraphLayout graph) {
		return graph.nodeCount() != 0;
	}

	/**
	 * Contains the main loop of this layout algorithm.
	 * Firstly prepareLayout is called, next iterateLayout and finally
	 * the method finishLayout.
	 *
	 * @see #prepareLayout(GraphLayout)
	 * @see #iterateLayout(int)
	 * @see #finishLayout(GraphLayout)
	 */
	public void doLayout(final GraphLayout graph) {
		prepareLayout(graph);
		iterateLayout(0);
		finishLayout(graph);
	}

	/**
	 * Calls beforeLayout, creates the layout context and the layout state,
	 * runs the pre stages, registers the models at the updater
	 * and runs the init stages.
	 *
	 * @param graph the graph to be layouted
	 */
	protected void prepareLayout(final GraphLayout graph) {
		beforeLayout(graph);
		// The context must exist before createState, which builds the state from it.
		layoutContext = createContext(graph);
		state = createState();

		// Pre stages see the fresh state before the updater gets the models. Init stages run only
		// after the updater has been reset.
		runPreStages();

		registerModels();

		runInitStages();
	}

	/**
	 * Performs layout steps as long as the stop criterion does not signal the end
	 * and the timer created for the graph has not expired. Each step applies the
	 * step to the state, passes the state to the updater, runs the step stages
	 * and calls onStep.
	 *
	 * @param step the number of the step that will be applied in the next step
	 * @return the iteration step after the performed layout. The number of performed steps
	 * can thus be determined
	 */
	protected int iterateLayout(int step) {
		running = true;
		// The timer is looked up on every call, so each call of iterateLayout consults the timer
		// for the graph anew.
		final LayoutTimer timer = LayoutTimer.forGraph(layoutContext.getGraph());
		// The stop criterion is checked before the timer. If it already reports finished, no step
		// runs and the given step number is returned unchanged.
		while (!shouldStop()) {
			final boolean expired = timer.isExpired();
			if (expired) {
				break;
			}
			// The state gets the step number and step factor before the updater processes it. Step
			// stages then see the updated state.
			applyStep(step);
			updater.update(state);

			runStepStages();

			onStep();

			++step;
		}
		// The result is the start value plus the steps performed. For example, a call with 10 that
		// performs 3 steps returns 13.
		return step;
	}

	/**
	 * Runs the post layout stages, finishes and releases the layout context,
	 * disposes the state, notifies the listeners and restores the cached
	 * data provider.
	 *
	 * @param graph the graph to apply the layout to
	 */
	protected void finishLayout(final GraphLayout graph) {
		// Post layout stages still need the context, so they run before finishContext and
		// releaseContext, which drops it.
		runPostLayoutStages();
		finishContext();
		releaseContext(graph);
		state.dispose();
		fireAfterLayout(graph);

		// This replaces the CachedDataProvider installed in beforeLayout with the original
		// provider.
		if (cachedProvider != null) {
			graph.addDataProvider(ProviderKeys.SUSPENDED_KEY, cachedProvider);
		}
		// Stays true if any earlier call in this method throws.
		running = false;
	}

	/**
	 * Releases the layout context for the specified graph and drops it.
	 *
	 * @param graph the graph for which the layout data should be removed
	 */
	protected void releaseContext(final GraphLayout graph) {
		layoutContext.release(graph);
		// From here on getLayoutContext and getGraphData return null until the next prepareLayout.
		layoutContext = null;
	}

	/**
	 * This method performs a single step: it passes the step number and the value
	 * computed by the stop criterion to the state.
	 *
	 * @param step the current step beginning with 0
	 */
	protected void applyStep(final int step) {
		state.setIteration(step);
		// setStep comes first, so the criterion computes the factor for the current step number.
		state.setEnergy(stopCriterion.getWeight(state));
	}

	/**
	 * This method invokes after each iteration step and can be overwritten by
	 * subclasses to add own functionality.
	 * The default implementation does nothing.
	 */
	protected void onStep() {
		// nothing goes on by default
	}

	private void runStepStages() {
		for (int i = 0; i < stepStages.size(); ++i) {
			final Relaxer layoutStage = (Relaxer) stepStages.get(i);
			layoutStage.relax(state, layoutContext);
		}
	}

	private void runPostLayoutStages() {
		for (int i = 0; i < postLayoutStages.size(); ++i) {
			final Relaxer layoutStage = (Relaxer) postLayoutStages.get(i);
			layoutStage.relax(state, layoutContext);
		}
	}

	private void runInitStages() {
		for (int i = 0; i < initStages.size(); ++i) {
			final Relaxer layoutStage = (Relaxer) initStages.get(i);
			layoutStage.relax(state, layoutContext);
		}
	}

	/**
	 * Checks if the stop criterion signals the end of this layout process
	 * for the current state.
	 *
	 * @return <code>true</code> if the algorithm should stop, otherwise <code>false</code>.
	 */
	protected boolean shouldStop() {
		return !stopCriterion.isApplicable(state);
	}

	/**
	 * Passes the step models, the path model and the force calculator to the updater
	 * and resets it.
	 */
	protected void registerModels() {
		updater.setModels(stepModels);
		updater.setPathModel(pathModel);
		updater.setForceCalculator(forceCalculator);
		// Reset comes last, after the updater holds all three models.
		updater.reset();
	}

	/**
	 * Notifies the listeners and checks if the graph for which a layout should be applied
	 * has a DataProvider at ProviderKeys.SUSPENDED_KEY. This DataProvider is cached and
	 * replaced during the layout before it is restored at the end of the layout.
	 */
	protected void beforeLayout(final GraphLayout graph) {
		fireBeforeLayout(graph);

		cachedProvider = graph.getDataProvider(ProviderKeys.SUSPENDED_KEY);
		if (cachedProvider != null) {
			graph.addDataProvider(ProviderKeys.SUSPENDED_KEY, new DefaultingMap(this));
		}
		if(autoSetup){
			// The graph is prepared after the listeners have been notified, so they see it
			// unprepared.
			PathFlipper.prepare(graph);
		}
	}

	/**
	 * Returns the current layout state of this layout algorithm.
	 * @see #createState()
	 */
	public LayoutRunContext getState() {
		return state;
	}

	LayoutRunContext getCurrentState() {
		return state;
	}

	void setState(final LayoutRunContext context) {
		state = context;
	}

	/**
	 * Finishes the current layout context.
	 */
	protected void finishContext() {
		layoutContext.finish();
	}

	/**
	 * Creates the NodeContext for the specified graph.
	 */
	public NodeContext createContext(final GraphLayout graph) {
		return new NodeContext(graph);
	}

	/**
	 * Executes all configured pre stages of this layout algorithm.
	 */
	protected void runPreStages() {
		for (int i = 0; i < preStages.size(); ++i) {
			final Relaxer layoutStage = (Relaxer) preStages.get(i);
			layoutStage.relax(state, layoutContext);
		}
	}

	/**
	 * This method notifies the configured {@link GraphObserver} that the layout by this algorithm
	 * is about to start.
	 * @param graph the layout graph before the actual layout will be applied
	 * by this algorithm.
	 */
	protected void fireBeforeLayout(final GraphLayout graph) {
		for (int i = 0; i < layoutListeners.size(); i++) {
			final GraphObserver l = (GraphObserver) layoutListeners.get(i);
			l.beforeLayout(graph);
		}
	}

	/**
	 * This method notifies the configured {@link GraphObserver} that the layout for
	 * the specified graph has been finished by this algorithm.
	 * @param graph the graph that has been layouted
	 */
	protected void fireAfterLayout(final GraphLayout graph) {
		for (int i = 0; i < layoutListeners.size(); i++) {
			final GraphObserver l = (GraphObserver) layoutListeners.get(i);
			l.afterLayout(graph);
		}
	}

	/**
	 * Creates the current layout state of this layout algorithm.
	 */
	protected LayoutRunContext createState() {
		// adjustPositions and cacheEnabled are read once here. Later changes do not reach a state
		// that already exists.
		return new LayoutRunContext(layoutContext, this, adjustPositions, cacheEnabled);
	}

	/**
	 * Returns the value that will be used as the default width of the nodes
	 * that have no configured size.
	 */
	public double getNodeWidth() {
		return nodeWidth;
	}

	/**
	 * Specifies the value that will be used as the default width of the nodes
	 * that have no configured size.
	 */
	public void setNodeWidth(final double nodeWidth) {
		this.nodeWidth = nodeWidth;
	}

	/**
	 * Returns the default height of the nodes that are not configured.
	 *
	 * @return the default height
	 */
	public double getNodeHeight() {
		return nodeHeight;
	}

	/**
	 * Specifies the value that will be used as the default height of the nodes
	 * that have no configured size.
	 *
	 * @param height the new default height
	 */
	public void setNodeHeight(final double height) {
		nodeHeight = height;
	}

	/**
	 * Returns if the created layout state should adjust node positions.
	 * The default value is <code>true</code>
	 */
	public boolean isAdjustPositions() {
		return adjustPositions;
	}

	/**
	 * Specifies if the created layout state should adjust node positions.
	 *
	 * @param positions specifies if the created layout state should adjust node positions
	 */
	public void setAdjustPositions(final boolean positions) {
		adjustPositions = positions;
	}

	/**
	 * Adds the specified ForceCalculator instance to the list of models that are passed
	 * to the updater.
	 * @param model the <code>ForceCalculator</code> to be added
	 * @see OrganicLayouter#removeStepModel(ForceCalculator)
	 * @see OrganicLayouter#getStepModels
	 */
	public void addStepModel(final ForceCalculator model) {
		stepModels.add(model);
	}

	/**
	 * Returns the models that are used during the layout steps.
	 * The returned list is unmodifiable but the models itself can be changed..
	 *
	 * @return an unmodifiable list containing the models that are currently
	 * passed to the updater.
	 * @see ForceCalculator
	 * @see #addStepModel(ForceCalculator)
	 * @see #removeStepModel(ForceCalculator)
	 */
	public List getStepModels() {
		// The list is a read-only view, so it reflects later calls to addStepModel and
		// removeStepModel.
		return Collections.unmodifiableList(stepModels);
	}

	/**
	 * Removes the specified model from the model list of this layout instance.
	 *
	 * @param model the model to be removed
	 * @see OrganicLayouter#addStepModel(ForceCalculator)
	 * @see OrganicLayouter#getStepModels
	 */
	public void removeStepModel(final ForceCalculator model) {
		// Lookup uses equals. Only the first matching entry is removed, and an unknown model is
		// ignored.
		final int idx = stepModels.indexOf(model);
		if (idx < 0) {
			return;
		}
		stepModels.remove(idx);
	}

	/**
	 * This method adds a layout stage that will be executed <b>before</b> the processing starts.
	 *
	 * @param stage a stage that will be executed <b>before</b> the processing starts.
	 * @see Relaxer
	 * @see #getInitStages
	 * @see #removeInitStage(Relaxer)
	 */
	public void addInitStage(final Relaxer stage) {
		initStages.add(stage);
	}

	/**
	 * Removes the specified stage from the list of initial stages.
	 *
	 * @param stage the stage to remove
	 */
	public void removeInitStage(final Relaxer stage) {
		final int idx = initStages.indexOf(stage);
		if (idx < 0) {
			return;
		}
		initStages.remove(idx);
	}

	/**
	 * Return a list of init stages that will be executed <b>before</b> the processing starts.
	 *
	 * @see Relaxer
	 * @see #addInitStage(Relaxer)
	 * @see #removeInitStage(Relaxer)
	 */
	public List getInitStages() {
		return Collections.unmodifiableList(initStages);
	}

	/**
	 * This method adds a layout stage that will be executed <b>after</b> the processing stops.
	 *
	 * @param stage a stage that will be executed <b>after</b> the processing stops.
	 * @see Relaxer
	 * @see #getPostLayoutStages
	 * @see #removePostLayoutStage(Relaxer)
	 */
	public void addPostLayoutStage(final Relaxer stage) {
		postLayoutStages.add(stage);
	}

	/**
	 * Removes the specified stage from the list of post layout stages.
	 *
	 * @param stage the stage to remove
	 */
	public void removePostLayoutStage(final Relaxer stage) {
		final int idx = postLayoutStages.indexOf(stage);
		if (idx < 0) {
			return;
		}
		postLayoutStages.remove(idx);
	}

	/**
	 * Return a list of layout stages that will be executed <b>after</b> the processing stops.
	 *
	 * @see Relaxer
	 * @see #addPostLayoutStage(Relaxer)
	 * @see #removePostLayoutStage(Relaxer)
	 */
	public List getPostLayoutStages() {
		return Collections.unmodifiableList(postLayoutStages);
	}

	/**
	 * This method adds a layout stage that will be executed during each layout step.
	 *
	 * @param stage a stage that will be executed during each layout step
	 * @see Relaxer
	 * @see #getStepStages
	 * @see #removeStepStage(Relaxer)
	 */
	public void addStepStage(final Relaxer stage) {
		stepStages.add(stage);
	}

	/**
	 * Removes the specified stage from the list of step stages.
	 *
	 * @param stage the stage to remove
	 */
	public void removeStepStage(final Relaxer stage) {
		final int idx = stepStages.indexOf(stage);
		if (idx < 0) {
			return;
		}
		stepStages.remove(idx);
	}

	/**
	 * Return a list of layout stages that will be executed <b>during</b> the processing.
	 *
	 * @see Relaxer
	 * @see #addStepStage(Relaxer)
	 * @see #removeStepStage(Relaxer)
	 */
	public List getStepStages() {
		return Collections.unmodifiableList(stepStages);
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Returns the current layout context as {@link LayoutContext}.
	 *
	 * @see #createContext(GraphLayout)
	 */
	public LayoutContext getGraphData() {
		// Null before prepareLayout and after finishLayout.
		return layoutContext;
	}

	/**
	 * Returns the current layout context.
	 */
	public NodeContext getLayoutContext() {
		return layoutContext;
	}

	/**
	 * Returns the force calculator that is registered at the updater.
	 */
	LayoutEvent getForceCalculator() {
		return forceCalculator;
	}

	/**
	 * Specifies the force calculator that is registered at the updater.
	 */
	void setForceCalculator(final LayoutEvent calculator) {
		forceCalculator = calculator;
	}

	/**
	 * Returns the ForceFilter that indicates if further steps of
	 * this layout algorithm should be continued or not.
	 */
	public ForceFilter getStopCriterion() {
		return stopCriterion;
	}

	/**
	 * Specifies the ForceFilter that indicates if further steps
	 * should be calculated or not.
	 */
	public void setStopCriterion(final ForceFilter criterion) {
		stopCriterion = criterion;
	}

	/**
	 * Returns the LayoutListener that receives the layout state
	 * after every layout step.
	 */
	LayoutListener getUpdater() {
		return updater;
	}

	/**
	 * Specifies the LayoutListener that receives the layout state
	 * after every layout step.
	 */
	void setUpdater(final LayoutListener updater) {
		this.updater = updater;
	}

	/**
	 * Returns the path model that is registered at the updater.
	 */
	LayoutFeedback getPathModel() {
		return pathModel;
	}

	/**
	 * Specifies the path model that is registered at the updater.
	 */
	void setPathModel(final LayoutFeedback pathModel) {
		this.pathModel = pathModel;
	}

	/**
	 * This method adds a layout stage that will be executed after the layout state
	 * has been created and before the models are registered.
	 *
	 * @param stage a stage that will be executed while the layout is prepared
	 * @see Relaxer
	 * @see #removePreStage(Relaxer)
	 */
	public void addPreStage(final Relaxer stage) {
		preStages.add(stage);
	}

	/**
	 * Removes the specified stage from the list of pre stages.
	 *
	 * @param stage the stage to remove
	 */
	public void removePreStage(final Relaxer stage) {
		final int idx = preStages.indexOf(stage);
		if (idx < 0) {
			return;
		}
		preStages.remove(idx);
	}

	/**
	 * This method adds a {@link GraphObserver} that will be notified before and after
	 * the layout execution.
	 *
	 * @param listener the listener that will be notified
	 * @see GraphObserver
	 * @see #removeListener(GraphObserver)
	 */
	public void addListener(final GraphObserver listener) {
		layoutListeners.add(listener);
	}

	/**
	 * Removes the specified layout listener from the list of listeners.
	 *
	 * @param listener the listener to be removed
	 * @see #addListener(GraphObserver)
	 */
	public void removeListener(final GraphObserver listener) {
		final int idx = layoutListeners.indexOf(listener);
		if (idx < 0) {
			return;
		}
		layoutListeners.remove(idx);
	}

	/**
	 * Package-level access for CachedDataProvider. Returns null when the graph had no provider
	 * under SUSPENDED_KEY.
	 */
	static DataProvider getCachedProvider(final OrganicLayouter layoutAlgorithm) {
		return layoutAlgorithm.cachedProvider;
	}

	private final List defaultForces = new ArrayList();

	private int finalizerCount;

	private BiFunction<Object, ForceAccumulator, ?> delegateForce = (original, force) -> force;

	/**
	 * Returns the current layout context as {@link LayoutContext}; the same as getGraphData.
	 */
	public LayoutContext getContext() {
		return getGraphData();
	}

	/**
	 * Takes the module off the list of installed modules; what it added stays.
	 */
	void removeModule(final Visitor module) {
		plugins.remove(module);
	}

	/**
	 * Adds a step model that setDefaultForcesEnabled switches.
	 */
	void addDefaultForce(final ForceCalculator force) {
		defaultForces.add(force);
		addStepModel(force);
	}

	public BiFunction<Object, ForceAccumulator, ?> getDelegateForce() {
		return delegateForce;
	}

	/**
	 * Specifies the caller's force that {@link DelegatingForce} applies to every node.
	 */
	public void setDelegateForce(final BiFunction<Object, ForceAccumulator, ?> force) {
		delegateForce = force;
	}

	public void addGraphObserver(final GraphObserver observer) {
		addListener(observer);
	}

	public void addPreProcessor(final Relaxer stage) {
		addPreStage(stage);
	}

	public void addInitializer(final Relaxer stage) {
		addInitStage(stage);
	}

	public void addForce(final WeightedForce force) {
		addStepModel(force);
	}

	/**
	 * Adds a post layout stage that runs after the finalizers added before it and before every
	 * other post layout stage.
	 */
	public void addFinalizer(final Relaxer stage) {
		postLayoutStages.add(finalizerCount++, stage);
	}

	public void addPostProcessor(final Relaxer stage) {
		addPostLayoutStage(stage);
	}

	public void setDefaultForcesEnabled(final boolean enabled) {
		for (int i = 0; i < defaultForces.size(); i++) {
			stepModels.remove(defaultForces.get(i));
			if (enabled) {
				stepModels.add(defaultForces.get(i));
			}
		}
	}
}
