package app.layout.force;

/**
 * Force that stretches the offset of a node from the center of the layout bounds
 * so that the bounds approach the configured width to height ratio.
 */
class RatioForce implements ForceCalculator {
  private double ratioThreshold;

  RatioForce(final double ratioThreshold) {
    this.ratioThreshold = ratioThreshold;
  }

  RatioForce() {
    // The default ratio threshold is 0.2.
    this(0.2d);
  }

  public Position3 calculate(final NodeState nodeState, final LayoutRunContext context, final ForceAccumulator accumulator) {
    final Position3 currentPosition = nodeState.getPosition();
    final double ratio = computeRatio(context);
    // Degenerate bounds are skipped. Zero height gives a ratio of 0, zero width gives an infinite
    // ratio, and both zero give NaN.
    if (Double.isNaN(ratio) || Double.isInfinite(ratio) || ratio < 1e-07) {
      return accumulator;
    }
    currentPosition.subtractInto(context.getBounds().getCenter(), accumulator);
    // After subtract, the accumulator holds the offset from the center. Adding dx and dy turns it
    // into (x * ratio, y / ratio). With ratio 2, (10, 10) becomes (20, 5).
    final double dx = (accumulator.getX() * ratio) - accumulator.getX();
    final double dy = (accumulator.getY() / ratio) - accumulator.getY();

    accumulator.add(dx, dy, 0);
    return accumulator;
  }

  /**
   * Overwrites the configured ratio.
   * @param ratio the new ratio
   */
  public void setRatioThreshold(final double ratio) {
    ratioThreshold = ratio;
  }

  public double getRatioThreshold() {
    return ratioThreshold;
  }

  /**
   * Returns the square root of the configured ratio divided by the
   * width to height ratio of the current layout bounds.
   */
  double computeRatio(final LayoutRunContext layoutContext) {
    final double edgeRatio = layoutContext.getBounds().getWidth()
            / layoutContext.getBounds().getHeight();
    // With threshold 0.2 and 100 by 50 bounds, this is sqrt(0.2 / 2), about 0.316.
    return Math.sqrt(ratioThreshold / edgeRatio);
  }
}
