/*
 * Maps coordinates by adding them to an origin point, except that an inverted axis ignores its
 * input and always maps to the origin's value on that axis. deltaRange measures, per axis, the
 * signed distance from a mapped coordinate to its nearest multiple of a step. On an inverted axis,
 * any nonzero distance is replaced by Double.MAX_VALUE. maxDelta and minDelta reduce that pair to
 * the larger or smaller absolute distance.
 */
package app.routing;

import app.geometry.Offset;
import app.geom.Point;

/**
 * Maps coordinates relative to an origin, optionally pinning an axis to the origin,
 * and measures how far mapped coordinates lie from a grid.
 */
class ViewTransform {

    private boolean invertX;
    private boolean invertY;
    private Point origin;
    private double scaleX;
    private double scaleY;

    public ViewTransform(Point origin, boolean invertX, boolean invertY, double scaleX, double scaleY) {
        this.origin = origin;
        this.invertX = invertX;
        this.invertY = invertY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ViewTransform(Point origin, double scaleX, double scaleY) {
        this(origin, false, false, scaleX, scaleY);
    }

    public boolean isInvertY() {
        return invertY;
    }

    public boolean isInvertX() {
        return invertX;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public Point toPoint(double x, double y) {
        return new Point(toScreenX(x), toScreenY(y));
    }

    public Offset deltaRange(double step, double x, double y) {
        double dx = snap(toScreenX(x), step);

        // An inverted axis always maps to origin.x, so a nonzero distance here means the origin
        // itself is off the grid.
        if (isInvertX() && Math.abs(dx) > 0) {
            dx = Double.MAX_VALUE;
        }

        double dy = snap(toScreenY(y), step);

        if (isInvertY() && Math.abs(dy) > 0) {
            dy = Double.MAX_VALUE;
        }

        return new Offset(dx, dy);
    }

    public double maxDelta(double minStep, double x, double y) {
        Offset offset = deltaRange(minStep, x, y);

        // Returns Double.MAX_VALUE whenever an inverted axis has an off-grid origin.
        return Math.max(Math.abs(offset.getY()), Math.abs(offset.getX()));
    }

    public double minDelta(double minStep, double x, double y) {
        Offset offset = deltaRange(minStep, x, y);

        // With one inverted off-grid axis, this returns the other axis's distance.
        return Math.min(Math.abs(offset.getY()), Math.abs(offset.getX()));
    }

    public final double toScreenX(double x) {
        if (isInvertX()) {
            return origin.x;
        }

        return origin.x + x;
    }

    public final double toScreenY(double y) {
        if (isInvertY()) {
            return origin.y;
        }

        return origin.y + y;
    }

    /**
     * Signed distance from v to the nearest multiple of window, with halves rounding up: v=7,
     * window=5 gives floor(1.9)*5-7 = -2; v=7.5 gives 10-7.5 = 2.5.
     */
    private static double snap(double v, double window) {
        return Math.floor(v / window + 0.5) * window - v;
    }
}
