package app.layout.force;

/**
 * A curve which accelerates quadratically
 *
 */
class QuadraticCurve implements Falloff {
    /**
     * Evaluates a quadratic.
     */
    public double evaluate(double x) {
        // Values of 0 or below are clamped to 0, so the curve never rises again for negative
        // inputs.
        if (isCutOff(x)) {
            return 0;
        }
        return x * x;
    }

    /**
     * Determines whether the input is out of range for the curve.
     */
    public boolean isCutOff(double x) {
        return x <= 0;
    }

    /**
     * @return the name of this curve
     */
    public String getName() {
        return "Quad";
    }
}
