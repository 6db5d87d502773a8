/*
 * A unit of work whose isDone call reports whether it has finished.
 */
package app.routing;

public abstract interface Phase {

	boolean isDone();
}
