package app.layout.force;

import java.util.List;

/**
 * Refers to a special layout event model.
 */
interface LayoutListener {

	/**
	 * Makes one layout step in the given run.
	 * @param context The layout context.
	 */
	void update (LayoutRunContext context);

	/**
	 * Receives the force calculator that sums the forces of the models.
	 * @param calculator The force calculator.
	 */
	void setForceCalculator (LayoutEvent calculator);

	/**
	 * Receives the force models of a step.
	 * @param models The force models.
	 */
	void setModels(List models);

	/**
	 * Receives the feedback that moves a node under its force.
	 * @param feedback The feedback.
	 */
	void setPathModel(LayoutFeedback feedback);

	/**
	 * Receives a reset of the layout.
	 */
	void reset();
}
