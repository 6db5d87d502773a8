package app.layout.force;

/**
 * Center gravity force whose result is scaled by a weight for the nodes
 * whose {@link NodeState#hasWeight()} returns <code>true</code>.
 * <p>The default weight is <code>1.0</code>.</p>
 * 
 */
public class WeightedForceModel extends CenterGravityForce {
  /**
   * The weight is applied only to nodes whose hasWeight() is true. A weight of 1.0 leaves the
   * force unchanged.
   */
  private double weight = 1d;

  /**
   * Returns the weight of the respective nodes that should be used.
   * 
   * @return the weight
   */
  public double getWeight() {
    return weight;
  }

  /**
   * Specifies the weight to use.
   * 
   * @param weight the weight to use
   */
  public void setWeight(final double weight) {
    this.weight = weight;
  }

  /**
   * This method calculates the force for a node.
   * The force will be scaled by the weight using
   * {@link ForceAccumulator#scale(double)} if the {@link NodeState}
   * returns <code>true</code> for {@link NodeState#hasWeight()}.
   * 
   * @param nodeState the current node state
   * @param context the whole layout context
   * @param newForce object to store the calculated result
   * @return the calculated force
   */
  public Position3 calculate(final NodeState nodeState, final LayoutRunContext context, final ForceAccumulator newForce) {
    super.calculate(nodeState, context, newForce);
    if (nodeState.hasWeight()) {
      // The weight multiplies whatever newForce holds after the gravity calculation. With weight
      // 2, (3, 4, 0) becomes (6, 8, 0).
      newForce.scale(weight);
    }
    return newForce;
  }
}
