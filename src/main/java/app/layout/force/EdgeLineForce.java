package app.layout.force;

/**
 * A negative or positive line which can be used to implement forces around a line.
 *
 */
public class EdgeLineForce extends ToggleableForce {

	
	/**
	 * A line given as two points.
	 * The calculated values are based on start and end.
	 */
	protected Position3 start, end;
	
	/**
	 * The length of the line.
	 */
	protected double length;
	/**
	 * The components of the line's direction.
	 */
	protected double deltaX, deltaY;
	/**
	 * The limit is basicly the range of the force.
	 */
	protected double sine, cosine, limit;

	/**
	 * 
	 * @param start The start of the line to encapsulate.
	 * @param end The end of the line
	 */
	public void setEndpoints(Position3 start, Position3 end) {
		// Endpoints must differ; with length 0 the divisions give NaN or infinity.
		this.start = start;
		this.end= end;

		
		deltaX = end.getX() - start.getX();
		deltaY = end.getY() - start.getY();

		length = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		// (sine, cosine) is the unit normal (deltaY, -deltaX)/length, not an angle.
		sine = deltaY / length;
		cosine = -deltaX / length;
	}
	
	/**
	 * Specifies the limiting distance of the force. Nodes within this distance around the line are affected by the force.
	 * @return The range beyond which the force is not acting.
	 */
	public double getLimit() {
		return limit;
	}

	/**
	 * Sets the limiting distance beyond which the force is not applied.
	 * @param limit The range of the force.
	 */
	public void setLimit(double limit) {
		this.limit = limit;
	}


	/**
	 * Builds the line as segment for the two given extremes.
	 * The distance determines how far the force is applied.
	 * @param start The start position
	 * @param end The end position
	 * @param limit The limit of the effect: every node within this distance will be affected.
	 */
	public EdgeLineForce(Position3 start, Position3 end, double limit) {
		this(start, end, limit, true);
	}

	protected EdgeLineForce(Position3 start, Position3 end, double limit, boolean enabled) {
		super(enabled);
		this.setEndpoints(start, end);
		this.limit=limit;
	}
	
	public Position3 calculate(NodeState node,
			LayoutRunContext context, ForceAccumulator result) {
		
		Position3 nodePos = node.getPosition();
		double dx = nodePos.getX() - start.getX();
		double dy = nodePos.getY() - start.getY();
		

		// Signed distance to the line; only nodes on the side the normal points to get a positive
		// value.
		double dist = (dx * deltaY - dy * deltaX) / length;

		// Disabled mode measures from the node's rim.
		if (!enabled) {
			dist -= node.getRadius();
		}
		
		
		if (dist > limit )
			return result;
		
		// Nodes on the line or on the other side are skipped.
		if (dist <=0.001 )
			return result;
		
		// check for position within the area
		if ((nodePos.getX() - end.getX()) * cosine
			- (nodePos.getY() - end.getY()) * sine < 0)
			return result;
		
		if ((nodePos.getX() - start.getX()) * cosine
			- (nodePos.getY() - start.getY()) * sine > 0)
			return result;

		// Strength falls linearly from 1 at the line to 0 at limit; limit 100, dist 25 gives 0.75.
		double F = (1 - dist / limit);
		
		dx = sine * F;
		dy = cosine * F;

		// Enabled pulls the node toward the line, disabled pushes it away; x and y are overwritten
		// and z zeroed.
		if (enabled) {
			result.setX(-dx);
			result.setY(-dy);
		} else {
			result.setX(dx);
			result.setY(dy);
		}

		result.setZ(0);
		return result;


	}
	
}
