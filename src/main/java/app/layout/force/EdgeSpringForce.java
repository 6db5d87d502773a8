package app.layout.force;

/**
 * This force calculator implementation pulls a node towards the node
 * returned by {@link NodeState#getAnchor()}, trying to keep half of the
 * anchor's preferred distance between them.
 */
final class EdgeSpringForce implements ForceCalculator {
  private int mode;

  EdgeSpringForce() {
    // The default mode is 1.
    mode = 1;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(final int mode) {
    this.mode = mode;
  }

  /**
   * calculates the force added to the spring model.
   *
   * @param nodeState the position to calculate the force adjustment for
   * @param context the current context with information
   *               about the current overall layout progress
   * @param accumulator the accumulation object to store the result of the calculation
   *                in that can be reused in order to prevent unneeded instantiation
   * @return the passed accumulation object.
   */
  public Position3 calculate(final NodeState nodeState, final LayoutRunContext context, final ForceAccumulator accumulator) {
    final NodeState neighbor = nodeState.getAnchor();
    // No anchor, or a removed one, gives no force.
    if (neighbor == null) {
      return accumulator;
    }
    if (neighbor.isRemoved()) {
      return accumulator;
    }
    final Position3 p1 = nodeState.getPosition();
    final Position3 p2 = neighbor.getPosition();
    double xforce = p2.getX() - p1.getX();
    double yforce = p2.getY() - p1.getY();
    double zforce = p2.getZ() - p1.getZ();
    final double length = Math.sqrt(xforce * xforce + yforce * yforce + zforce * zforce);
    final double distance = length - (neighbor.getPreferredDistance() * 0.5);
    // The spring only pulls. A node at most half the preferred distance away, plus 0.001, gets no
    // force. This also keeps length above zero for the divisions below.
    if (distance < 0.001) {
      return accumulator;
    }
    double desiredDistance = neighbor.getPreferredDistance() * 0.5;
    if (desiredDistance == 0) {
      // Guards the divisions below when the preferred distance is 0.
      desiredDistance = 0.001;
    }

    double magnitude = 1;
    switch (mode) {
      case 1: {
        // With preferred distance 100 and length 150, desired is 50 and distance 100. The
        // resulting force has length 100 / 50 = 2, pointing at the anchor.
        magnitude = distance / (desiredDistance * length);
        break;
      }
      case 2: {
        magnitude = distance * distance / (desiredDistance * desiredDistance * length);
        break;
      }
      default: {
        final double d = distance / desiredDistance;
        magnitude = ForceMath.power(d, mode) / length;
        break;
      }
    }
    if (neighbor.getRadius() > neighbor.getPreferredDistance()) {
      // Large anchors pull harder. Radius 400 with preferred distance 100 doubles the force.
      magnitude *= Math.sqrt(neighbor.getRadius() / (2 * desiredDistance));
    }
    xforce = xforce * magnitude;
    yforce = yforce * magnitude;
    zforce = zforce * magnitude;
    accumulator.add(xforce, yforce, zforce);
    return accumulator;
  }
}
