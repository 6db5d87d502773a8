package app.layout.force;

/**
 * A spring force that pulls a node towards an anchor point. The force is zero
 * until the distance from the anchor exceeds the threshold minus the
 * stiffness and grows linearly beyond that.
 * 
 */
public class LinearSpring implements ForceCalculator {

    private double stiffness = 0d, threshold = 0d,
            scaleFactor = 0d;

    private Position3 anchor = new ForceVector();

    public LinearSpring() {
    }

    /**
     * Creates an instance of the spring.
     *
     * @param anchor
     *            center point for spring info
     * @param stiffness
     *            the stiffness of the spring
     * @param threshold
     *            the threshold of the spring
     * @param scaleFactor
     *            scale of the y axis relative to the threshold
     */
    public LinearSpring(Position3 anchor,
            double stiffness, double threshold,
            double scaleFactor) {
        this.stiffness = stiffness;
        this.threshold = threshold;
        this.scaleFactor = scaleFactor;
        this.anchor = anchor;
    }

    /**
     * @return the stiffness of the spring
     */
    public double getStiffness() {
        return stiffness;
    }

    /**
     * @param stiffness
     *            the stiffness of the spring
     */
    public void setStiffness(double stiffness) {
        this.stiffness = stiffness;
    }

    /**
     * @return the threshold of the spring
     */
    public double getThreshold() {
        return threshold;
    }

    /**
     * @param threshold
     *            the threshold of the spring
     */
    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    /**
     * @return the scale factor for the spring -- this is used to affect the
     *         relative force exerted along one axis in the force model relative
     *         to any other.
     */
    public double getScaleFactor() {
        return scaleFactor;
    }

    /**
     * @param scaleFactor
     *            the scale factor for the spring -- this is used to affect the
     *            relative force exerted along one axis in the force model
     *            relative to any other.
     */
    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * @return anchor point at which spring is centered
     */
    public Position3 getAnchor() {
        return anchor;
    }

    /**
     * @param anchor
     *            anchor point at which spring is centered
     */
    public void setAnchor(Position3 anchor) {
        this.anchor = anchor;
    }

    public Position3 calculate(NodeState node,
            LayoutRunContext context, ForceAccumulator force) {
        // Get current node info
        Position3 position = node.getPosition();
        // The y distance is measured in units stretched by threshold/scaleFactor. A zero threshold
        // makes r infinite and a zero scaleFactor divides by zero.
        double r = scaleFactor / threshold;
        double dx = anchor.getX() - position.getX();
        double dy = (anchor.getY() - position.getY()) / r;
        double dl = Math.sqrt((dx * dx) + (dy * dy));

        double threshDisp = threshold - stiffness;
        // Zero force when the spring is disabled or the node is inside the dead zone.
        if (stiffness <= 0d || threshDisp <= 0d
                || dl < threshDisp) {
            return force;
        }

        // For example, threshold 10, stiffness 2 and dl 12 give a dead zone of 8 and a magnitude
        // of (12-8)/2 = 2.
        double basicDisp = (dl - threshDisp) / stiffness;
        // This overwrites the force vector rather than adding to it. Multiplying by r brings the y
        // component back into the original axis scale.
        force.setX((dx / dl) * basicDisp);
        force.setY(((dy / dl)) * basicDisp * r);
        force.setZ(0d);
        return force;
    }

}
