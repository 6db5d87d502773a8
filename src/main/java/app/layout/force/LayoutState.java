package app.layout.force;

/*
 * A LayoutState object stores the current forces of a step as well as the forces
 * of the previous step. It computes the accuracy factor at each step by comparing
 * the currentForce and the otherForce.
 */
class LayoutState {
	/**
	 * Force vector of current layout step
	 */
	private ForceAccumulator currentVector = new ForceVector();
	/**
	 * Force vector of previous layout step
	 */
	private ForceAccumulator otherVector = new ForceVector();
	/**
	 * Cosine of the angle between the current and the previous force vector
	 */
	private double energy;
	/**
	 * Both getPreviousEnergy and getSavedEnergy return this value.
	 */
	private double previousEnergy;

	/**
	 * Returns the energy value before the most recent update
	 */
	public double getPreviousEnergy() {
		return previousEnergy;
	}

	/**
	 * Returns the force vector of the previous step
	 */
	public Position3 getOtherVector() {
		return otherVector;
	}

	/**
	 * Copies the current vector to the previous vector, stores the values
	 * of the given Position3 as current vector and updates the energy.
	 * The method will throw NullPointerException if p is null.
	 */
	public void update(final Position3 p) {
		// Values are copied rather than references swapped, so vectors returned by the getters
		// keep their identity and show the new values.
		otherVector.setX(currentVector.getX());
		otherVector.setY(currentVector.getY());
		otherVector.setZ(currentVector.getZ());
		currentVector.setX(p.getX());
		currentVector.setY(p.getY());
		currentVector.setZ(p.getZ());

		updateEnergy();
	}

	private void updateEnergy() {
		// Saved before recomputing, so it holds the energy of the preceding update.
		previousEnergy = energy;
		final double lengthA = currentVector.getMagnitude();
		final double lengthB = otherVector.getMagnitude();

		// A zero-length vector gives 0, which includes the first update, since the previous vector
		// still starts as the zero vector. The same direction gives 1, a right angle 0, and
		// opposite directions -1.
		if (lengthA != 0 && lengthB != 0) {
			energy = (currentVector.getX() * otherVector.getX() + currentVector.getY() * otherVector.getY() +
					currentVector.getZ() * otherVector.getZ()) / (lengthA * lengthB);
		} else {
			energy = 0;
		}
	}

	/**
	 * Returns the currently most up-to-date combined force
	 * vector.
	 */
	public Position3 getCurrentVector() {
		return currentVector;
	}

	/**
	 * Returns the current energy value of this layout state.
	 */
	public double getEnergy() {
		return energy;
	}

	/**
	 * Returns the energy value before the most recent update.
	 */
	public double getSavedEnergy() {
		return previousEnergy;
	}
}
