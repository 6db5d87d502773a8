package app.layout.force;

/**
 * A force that acts in an enabled or a disabled form.
 *
 */
public abstract class ToggleableForce implements ForceCalculator {
	/** 
	 * Determines the enabled form of the force.
	 */
	protected boolean enabled=true;

	/**
	 * Construct a new enabled force.
	 */
	protected ToggleableForce() {
		super();
	}

	/**
	 * Constructs a new force with enabled property.
	 * @param enabled True if the force should behave attractive.
	 */
	protected ToggleableForce(boolean enabled) {
		super();
		this.enabled = enabled;
	}

	/**
	 * Enable the force.
	 */
	void enable() {
		this.enabled=true;
	}
	
	/**
	 * Disable the force.
	 */
	void disable() {
		this.enabled=false;
	}

	/**
	 * @return True if the force is enabled.
	 */
	boolean isEnabled() {
		return this.enabled;
	}

	boolean isDisabled() {
		return !this.enabled;
	}
}
