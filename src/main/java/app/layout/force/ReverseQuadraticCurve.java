package app.layout.force;

/**
 * A curve which decelerates quadratically
 *
 */
class ReverseQuadraticCurve implements Falloff {
    /**
     * Evaluates a quadratic.
     */
    public double evaluate(double x) {
        // Values of 1 or above give 0 instead of a growing square.
        if (isCutOff(x)) {
            return 0;
        }
        return (1 - x) * (1 - x);
    }

    /**
     * Determines whether the input is out of range for the curve.
     */
    public boolean isCutOff(double x) {
        return x >= 1;
    }

    /**
     * @return the name of this curve
     */
    public String getName() {
        return "Quad Neg";
    }
}
