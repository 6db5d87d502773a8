/*
 * Keeps named routing contexts, each a bundle of provider objects keyed by their interface class.
 * register builds a context from a class-to-provider map, lookup returns one provider of a named
 * context, and activate stores a named context into a ClassCache and resets that cache when the
 * context changes. A default context holding only a bend handler and a path calculator is kept
 * apart from the named map, so lookup and activate never reach it.
 */
package app.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ContextRegistry {

	private final RoutingContext defaultContext = new RoutingContext("DEFAULT");
	Map contexts;
	Set contextNames;
	
	public ContextRegistry() {
		defaultContext.bendHandler = new DefaultBendHandler();
		defaultContext.pathCalculator = new DefaultPathCalculator();
		contexts = new HashMap();
		// The name set is a read-only live view of the map's keys, so getNames reflects later
		// register and unregister calls without copying.
		contextNames = Collections.unmodifiableSet(contexts.keySet());
	}
	
	/**
	 * Returns a fresh map holding new default instances of the two providers that register
	 * requires, so callers can add further providers and pass the map straight to register.
	 */
	public Map getDefaultProviders() {
		Map providers = new HashMap();
		providers.put(BendHandler.class, new DefaultBendHandler());
		providers.put(PathCalculator.class, new DefaultPathCalculator());
		return providers;
	}
	
	/**
	 * Each provider must be an instance of its key's type or the cast throws ClassCastException; a
	 * missing key leaves that field null. Registering a name again replaces the earlier context in
	 * the map.
	 */
	public void register(String name, Map providers) {
		RoutingContext context = new RoutingContext(name);
		context.router = (Router)providers.get(Router.class);
		context.layout = (Layout)providers.get(Layout.class);
		context.grid = (Grid)providers.get(Grid.class);
		context.obstacles = (Obstacles)providers.get(Obstacles.class);
		context.costs = (Costs)providers.get(Costs.class);
		context.pathCalculator = (PathCalculator)providers.get(PathCalculator.class);
		context.ports = (Ports)providers.get(Ports.class);
		context.edges = (Edges)providers.get(Edges.class);
		context.nodes = (Nodes)providers.get(Nodes.class);
		context.sizes = (Sizes)providers.get(Sizes.class);
		context.bendHandler = (BendHandler)providers.get(BendHandler.class);
		context.boundsPainter = (BoundsPathPainter)providers.get(BoundsPathPainter.class);
		context.pathPainter = (PathPainter)providers.get(PathPainter.class);
		context.labels = (Labels)providers.get(Labels.class);
		context.markers = (Markers)providers.get(Markers.class);
		context.overlays = (Overlays)providers.get(Overlays.class);
		// These checks run after every field is read but before the map is updated, so a rejected
		// provider map leaves the registry unchanged.
		if (context.pathCalculator == null) {
			throw new IllegalArgumentException("Need PathCalculator instance!");
		}
		if (context.bendHandler == null) {
			throw new IllegalArgumentException("Need BendHandler instance!");
		}
		contexts.put(name, context);
	}

	/**
	 * Classes are matched by identity, so an implementation class or subinterface finds nothing.
	 * Null comes back for an unknown name, an unsupported class, or a provider that was never
	 * registered.
	 */
	public Object lookup(String name, Class provider) {
		RoutingContext context = (RoutingContext)contexts.get(name);
		if (context == null) {
			return null;
		}
		if (provider == Router.class) {
			return context.router;
		}
		else
		if (provider == Layout.class) {
			return context.layout;
		}
		else
		if (provider == Grid.class) {
			return context.grid;
		}
		else
		if (provider == Obstacles.class) {
			return context.obstacles;
		}
		else
		if (provider == Costs.class) {
			return context.costs;
		}
		else
		if (provider == PathCalculator.class) {
			return context.pathCalculator;
		}
		else
		if (provider == Ports.class) {
			return context.ports;
		}
		else
		if (provider == Edges.class) {
			return context.edges;
		}
		else
		if (provider == Nodes.class) {
			return context.nodes;
		}
		else
		if (provider == Sizes.class) {
			return context.sizes;
		}
		else
		if (provider == BendHandler.class) {
			return context.bendHandler;
		}
		else
		if (provider == BoundsPathPainter.class) {
			return context.boundsPainter;
		}
		else
		if (provider == PathPainter.class) {
			return context.pathPainter;
		}
		else
		if (provider == Labels.class) {
			return context.labels;
		}
		else
		if (provider == Markers.class) {
			return context.markers;
		}
		else
		if (provider == Overlays.class) {
			return context.overlays;
		}
		else {
			return null;
		}
	}
	
	RoutingContext getDefaultContext() {
		return defaultContext;
	}
	
	public void activate(ClassCache cache, String name) {
		RoutingContext context = (RoutingContext)contexts.get(name);
		// unknown context names are rejected
		if (context == null) {
			throw new IllegalArgumentException();
		}
		// Contexts are compared by reference, so activating the context already stored does
		// nothing. Otherwise the new context is stored first, its Labels provider, if any, is
		// attached to the cache, and the cache is reset last.
		if (ClassCache.contextOf(cache) != context) {
			ClassCache.store(cache, context);
			if (ClassCache.contextOf(cache).labels != null) {
				ClassCache.contextOf(cache).labels.attach(cache);
			}
			cache.reset();
		}
	}
	
	public Set getNames() {
		return contextNames;
	}
	
	/**
	 * Removing an unknown name does nothing, and this method does not touch any ClassCache that
	 * activate already stored the context in.
	 */
	public void unregister(String name) {
		contexts.remove(name);
	}
}
