package app.layout.force;

/**
 * A filter that identifies whether a force is relevant and
 * applies specific data to a force. Use this interface to calculate dynamic force-weighting.
 *
 */
public interface ForceFilter {
	
	/**
	 * This method tells where the force is applicable
	 * @param context the current layout context
	 * @return true means that the 
	 * model should be applied. False means that the force should not be applied.
	 */
	boolean isApplicable(LayoutRunContext context);

	/**
	 * Specifies the weight of the Model.
	 * @param context the current layout context
	 * @return The weight for the force, measured as double
	 */
	double getWeight(LayoutRunContext context);
	

}
