package app.layout.force;

import java.util.List;

/**
 * Refers to a special layout event model.
 */
interface LayoutListener {

	/**
	 * Receives a layout context.
	 * @param nodeData The layout context.
	 */
	void onLayoutNode (LayoutRunContext context);

	/**
	 * Receives a layout event.
	 * @param event The layout event.
	 */
	void onLayoutEvent (LayoutEvent event);

	/**
	 * Receives a list of nodes.
	 * @param list The list of nodes.
	 */
	void onLayoutNodes(List list);

	/**
	 * Receives feedback on the advancement of the layout.
	 * @param progress The feedback.
	 */
	void onLayoutFeedback(LayoutFeedback progress);

	/**
	 * Receives a reset of the layout.
	 */
	void onLayoutReset();
}
