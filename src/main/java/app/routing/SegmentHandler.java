/*
 * Callback that receives a graph change event for handling.
 */
package app.routing;

interface SegmentHandler {
	
	void handle(app.graph.GraphEvent change);
}
