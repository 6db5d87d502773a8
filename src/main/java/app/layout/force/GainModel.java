package app.layout.force;

import java.util.HashMap;
import java.util.Map;

/**
 * The model for gains of nodes in force-based layouts.
 * 
 */
class GainModel implements GainFunction {
    private static final double DEFAULT_GAIN_POS = 0.01;

    private static final double DEFAULT_GAIN_NEG = 0.04;

    private static final double DEFAULT_REPEL_POS = 0.01;

    private static final double DEFAULT_REPEL_NEG = 0.04;

    /**
     * Unit gain.
     */
    public static final double UNIT_GAIN = 1.0;

    /**
     * Zero gain.
     */
    public static final double ZERO_GAIN = 0.0;

    private static final double EPSILON = 0.0000001;

    double sameSignPositiveGain,
            oppositePositiveGain, sameSignNegativeGain,
            oppositeNegativeGain;

    private Map nodeStates = new HashMap();

    /**
     * Creates a new instance
     */
    GainModel() {
        // Both defaults are lowered by EPSILON, making them slightly smaller than the repel
        // defaults.
        this(DEFAULT_GAIN_POS - EPSILON,
                DEFAULT_GAIN_NEG - EPSILON,
                DEFAULT_REPEL_POS, DEFAULT_REPEL_NEG);
    }

    /**
     * Creates an instance with the given gains
     *
     * @param oppositePositiveGain
     *            gain applied to positive velocities when
     *            force
     *            acts contrary to velocity
     * @param sameSignPositiveGain
     *            gain applied to positive velocities when
     *            force
     *            acts in the same direction as velocity
     * @param oppositeNegativeGain
     *            gain applied to negative velocities when
     *            force
     *            acts contrary to velocity
     * @param sameSignNegativeGain
     *            same as above except applied for negative
     *            velocities
     */
    GainModel(double oppositePositiveGain,
            double sameSignPositiveGain,
            double oppositeNegativeGain,
            double sameSignNegativeGain) {
        this.oppositeNegativeGain = oppositeNegativeGain;
        this.sameSignPositiveGain = sameSignPositiveGain;
        this.oppositePositiveGain = oppositePositiveGain;
        this.sameSignNegativeGain = sameSignNegativeGain;
    }

    public double computeDisplacement(NodeState node,
            LayoutRunContext context) {
        // Nodes with an inertia of exactly 1 never move.
        if (node.getInertia() == UNIT_GAIN) {
            return 0.0;
        }
        double gain = computeGain(node);
        // The result is clamped to [0, 1]; e.g. damping 0.9 plus gain 0.2 gives 1.0.
        return Math.max(0.0,
                Math.min(node.getDamping() + gain, 1.0));
    }

    double computeGain(NodeState node) {
        GainState gainState = getNodeState(node);
        // Must run before the reads below, since update shifts the current value into the previous
        // one.
        gainState.update(node.getDisplacement());
        double pastVelocity = gainState.getCurrent();
        double accel = gainState.getPrevious()
                * pastVelocity;
        // Choose the gain by whether the previous and current values
        // have the same sign.
        if (accel >= ZERO_GAIN) {
            // An exactly zero value takes the negative branch, which gives a gain of 0 in either
            // case.
            if (pastVelocity > ZERO_GAIN) {
                return pastVelocity * sameSignPositiveGain;
            } else {
                return pastVelocity * sameSignNegativeGain;
            }
        } else {
            if (pastVelocity > ZERO_GAIN) {
                return pastVelocity * oppositePositiveGain;
            } else {
                return pastVelocity * oppositeNegativeGain;
            }
        }
    }

    /**
     * Get the state of the node with respect to the gain
     * model
     *
     * @param node
     *            node whose state is needed
     * @return the gain state of the node, created on first use
     */
    GainState getNodeState(NodeState node) {
        // State is kept per NodeState key and created lazily, so the map grows with every distinct
        // node seen.
        GainState gainState = (GainState) nodeStates
                .get(node);
        if (gainState == null) {
            gainState = new GainState();
            nodeStates.put(node, gainState);
        }
        return gainState;
    }
}
