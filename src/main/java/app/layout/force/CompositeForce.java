package app.layout.force;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A force calculator implementation that is composed of several
 * {@link ToggleableForce} delegates. The actual force calculation
 * calculates the force of all configured delegates and adds them up.
 */
public class CompositeForce implements ForceCalculator {
  /**
   * Raw list of ToggleableForce instances, evaluated in insertion order.
   */
  private List forces = new ArrayList();

  /**
   * Adds a delegate force calculator to this instance.
   * 
   * @param calc the configured force calculator to add to the composition
   */
  public void addForce(final ToggleableForce calc) {
    forces.add(calc);
  }

  /**
   * Removes a delegate force calculator from this instance.
   * 
   * @param calc the force calculator to remove
   */
  public void removeForce(final ToggleableForce calc) {
    // Only the first equal entry is removed.
    final int idx = forces.indexOf(calc);
    if (idx < 0) {
      return;
    }
    forces.remove(idx);
  }

  /**
   * Removes all delegate force calculators from this instance.
   * 
   */
  public void clearForces() {
    forces.clear();
  }

  /**
   * Returns the delegate force calculators currently registered.
   * 
   * @return an unmodifiable collection of {@link ToggleableForce} instances
   */
  public List getForces() {
    return Collections.unmodifiableList(forces);
  }

  /**
   * Calculates the total combined force for the specified node.
   * 
   * @param nodeState the current state to perform the force calculation for
   * @param context the current layout context
   * @param accumulator object to store the result of this call
   * @return the passed accumulator that now contains the calculation results
   */
  public Position3 calculate(final NodeState nodeState, final LayoutRunContext context, final ForceAccumulator accumulator) {
    // One scratch vector is reused for all delegates and reset before each, so every delegate
    // starts from zero. Whatever a delegate returns is added, and values already in the
    // accumulator are kept. With no delegates the accumulator is returned unchanged.
    final ForceAccumulator temp = new ForceVector();
    for (int i = 0; i < forces.size(); i++) {
      final ToggleableForce force = (ToggleableForce) forces.get(i);
      temp.reset();
      accumulator.add(force.calculate(nodeState, context, temp));
    }
    return accumulator;
  }
}
