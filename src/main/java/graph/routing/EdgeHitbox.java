/*
 * Hit region for a routing element, kept as two rectangles: the one given and, when expand is
 * positive, a copy grown by that margin. Bounds queries and getShape always report the grown
 * rectangle. hitTest and hitTestSegment test the grown rectangle unless HitResult.isExact(base)
 * holds, then the original. hitTestPort tries the original first and falls back to the grown one,
 * flagging in its result which was hit.
 */
package graph.routing;

import app.geom.Point;
import app.geom.Segment;
import app.graph.Edge;
import graph.geom.Rect;

public class EdgeHitbox extends HitBase {

    private final Rect expandedShape;
    private final Rect originalShape;
    private final Object userObject;

    /**
     * A positive expand grows the shape by expand on every side around the same centre, e.g. 10×4
     * with expand 3 becomes 16×10. Otherwise both fields hold the same Rect object, and hitTestPort
     * relies on that.
     */
    public EdgeHitbox(Rect rect, Object obj, double expand) {
        if (expand > 0) {
            // The centre is read before resizing and set back afterwards, which spreads the growth
            // evenly over all four sides.
            Point center = rect.getCenter();
            expandedShape = new Rect(rect);
            expandedShape.setSize(rect.getWidth() + expand * 2, rect.getHeight() + expand * 2);
            expandedShape.setCenter(center);
        } else {
            expandedShape = rect;
        }
        originalShape = rect;
        userObject = obj;
    }

    @Override
    public Object getUserObject() {
        return userObject;
    }

    @Override
    public double getMinX() {
        return expandedShape.getBounds().getX();
    }

    @Override
    public double getMaxX() {
        // Right edge is the left edge plus the width of the grown bounds; getMaxY applies the same
        // rule vertically.
        return expandedShape.getBounds().getX() + expandedShape.getBounds().getWidth();
    }

    @Override
    public double getMinY() {
        return expandedShape.getBounds().getY();
    }

    @Override
    public double getMaxY() {
        return expandedShape.getBounds().getY() + expandedShape.getBounds().getHeight();
    }

    @Override
    int getKind() {
        return 2;
    }

    @Override
    public boolean hitTest(Edge edge, double edgeWidth, double tolerance, EdgeHitTester tester, HitResult base) {
        // Half the edge width less 0.001, e.g. width 4 gives radius 1.999; hitTestSegment and
        // hitTestPort use the same rule.
        double radius = edgeWidth * 0.5 - 0.001;
        if (!HitResult.isExact(base)) {
            return tester.intersects(expandedShape, radius);
        }
        return tester.intersects(originalShape, radius);
    }

    @Override
    boolean hitTestSegment(Edge edge, double edgeWidth, double tolerance, Point start, Point end, HitResult base) {
        double radius = edgeWidth * 0.5 - 0.001;
        if (!HitResult.isExact(base)) {
            return Rect.intersects(expandedShape, new Segment(start, end), radius);
        }
        return Rect.intersects(originalShape, new Segment(start, end), radius);
    }

    @Override
    HitResult hitTestPort(Port port, Port[][] portTable) {
        double radius = port.getSize() * 0.5 - 0.001;
        // A hit on the original rectangle is flagged both exact and expanded, since the grown
        // rectangle contains the original.
        if (Rect.intersects(originalShape, new Segment(port.getStart(), port.getEnd()), radius)) {
            HitResult result = new HitResult();
            HitResult.setExact(result, true);
            HitResult.setExpanded(result, true);
            return result;
        }
        // The reference comparison skips this test when expand was not positive, because it would
        // only repeat the first one; null means neither rectangle was hit.
        if (expandedShape != originalShape && Rect.intersects(expandedShape, new Segment(port.getStart(), port.getEnd()), radius)) {
            HitResult result = new HitResult();
            HitResult.setExpanded(result, true);
            return result;
        }
        return null;
    }

    @Override
    public app.geom.Rect getShape() {
        return expandedShape.getBounds();
    }
}
