/*
 * Relaxer that keeps nodes within an axis-aligned ellipse by shrinking the whole layout toward the
 * ellipse center. relax hides the nodes of weight 1.0, and fitInside finds the smallest scale
 * factor that brings the corners of the remaining nodes inside. If that factor is below 1.0, all
 * nodes, hidden ones included, are moved by it. ellipseOverlap supplies the per-corner factor.
 */
package app.layout.force;

import graph.routing.GraphLayout;

public class EllipseBoundaryRelaxer implements Relaxer {
   private double centerX;
   private double centerY;
   /**
    * The radii are divisors in ellipseOverlap, so a zero radius yields infinite or NaN
    * coordinates.
    */
   private double radiusX;
   private double radiusY;

   public EllipseBoundaryRelaxer(double centerX, double centerY, double radiusX, double radiusY) {
      this.centerX = centerX;
      this.centerY = centerY;
      this.radiusX = radiusX;
      this.radiusY = radiusY;
   }

   public void relax(LayoutRunContext context, NodeContext model) {
      int flag = Flags.state;
      GraphLayout graph = model.getGraph();
      app.util.VertexHider hider = new app.util.VertexHider(graph);
      // Vertices are gathered here first and hidden as one list once the scan is done.
      app.graph.NodeList unitWeightVertices = new app.graph.NodeList();
      app.graph.NodeCursor cursor = graph.nodes();

      while(cursor.hasCurrent()) {
         app.graph.Node vertex = cursor.current();
         if (flag != 0) {
            return;
         }

         if (model.getEditor(vertex).getWeight() == 1.0) {
            unitWeightVertices.add(vertex);
         }

         cursor.advance();
         if (flag != 0) {
            break;
         }
      }

      // vertices with weight 1.0 are hidden while the others are pulled inside the ellipse
      hider.hide(unitWeightVertices);
      // fitInside runs while the unit-weight nodes are hidden, so only the others set the scale;
      // unhideAll afterwards restores them when no scaling took place and fitInside left them
      // hidden.
      this.fitInside(context, model, hider);
      hider.unhideAll();
   }

   /**
    * Takes the smallest factor over the four corners of every visible node. If that factor is
    * below 1.0, the hidden nodes are brought back and each position is scaled toward the center by
    * it. For example, center 0, factor 0.8 and x 100 gives 80.
    */
   private void fitInside(LayoutRunContext context, NodeContext model, app.util.VertexHider hider) {
      int flag = Flags.state;
      GraphLayout graph = model.getGraph();
      // Starts at 1.0, so a layout already inside the ellipse keeps this value and nothing is
      // moved.
      double scale = 1.0;
      app.graph.NodeCursor cursor = graph.nodes();
      int comparison;

      while(true) {
         if (cursor.hasCurrent()) {
            NodeState node = model.getNodeState(cursor.current());
            double halfWidth = node.getWidth() * 0.5;
            double nodeX = node.getCenterX();
            double halfHeight = node.getHeight() * 0.5;
            double nodeY = node.getCenterY();
            scale = Math.min(scale, ellipseOverlap(this.centerX, this.centerY, this.radiusX, this.radiusY, nodeX, nodeY, halfWidth, halfHeight));
            scale = Math.min(scale, ellipseOverlap(this.centerX, this.centerY, this.radiusX, this.radiusY, nodeX, nodeY, -halfWidth, halfHeight));
            scale = Math.min(scale, ellipseOverlap(this.centerX, this.centerY, this.radiusX, this.radiusY, nodeX, nodeY, halfWidth, -halfHeight));
            scale = Math.min(scale, ellipseOverlap(this.centerX, this.centerY, this.radiusX, this.radiusY, nodeX, nodeY, -halfWidth, -halfHeight));
            comparison = scale > 0.0 ? 1 : scale == 0.0 ? 0 : -1;
            if (flag != 0) {
               break;
            }

            // a scale of 0.0 cannot get any smaller, so the scan stops there
            if (comparison != 0) {
               cursor.advance();
               if (flag == 0) {
                  continue;
               }
            }
         }

         comparison = scale < 1.0 ? -1 : scale == 1.0 ? 0 : 1;
         break;
      }

      if (comparison < 0) {
         // Scaling every node by the same factor, hidden ones too, keeps their relative placement.
         hider.unhideAll();
         app.graph.NodeCursor moveCursor = graph.nodes();

         while(moveCursor.hasCurrent()) {
            NodeEditor data = model.getEditor(moveCursor.current());
            double x = data.getX();
            double y = data.getY();
            double newX = this.centerX + (x - this.centerX) * scale;
            double newY = this.centerY + (y - this.centerY) * scale;
            data.setX(newX);
            data.setY(newY);
            moveCursor.advance();
            if (flag != 0) {
               break;
            }
         }

      }
   }

   // Returns 1.0 when the corner at (x + dx, y + dy) lies inside the ellipse, otherwise a factor
   // in [0, 1] for scaling the node's offset from the ellipse center.
   static double ellipseOverlap(double ellipseX, double ellipseY, double radiusX, double radiusY, double x, double y, double dx, double dy) {
      double cornerX = x + dx;
      double cornerY = y + dy;
      // Dividing by the radii maps the ellipse onto the unit circle at the origin, so a corner is
      // inside when its squared length is at most 1.
      double relCornerX = (cornerX - ellipseX) / radiusX;
      double relCornerY = (cornerY - ellipseY) / radiusY;
      if (relCornerX * relCornerX + relCornerY * relCornerY <= 1.0) {
         return 1.0;
      } else {
         double relCenterX = (x - ellipseX) / radiusX;
         double relCenterY = (y - ellipseY) / radiusY;
         double centerDistance = Math.sqrt(relCenterX * relCenterX + relCenterY * relCenterY);
         double offsetX = relCornerX - relCenterX;
         double offsetY = relCornerY - relCenterY;
         // base works out to the node center and tip to the corner, so the line tested below runs
         // through the corner, parallel to the direction from the ellipse center to the node
         // center.
         double baseX = relCornerX - offsetX;
         double baseY = relCornerY - offsetY;
         double tipX = offsetX + baseX;
         double tipY = offsetY + baseY;
         double radius = 1.0;
         double baseLengthSq = baseX * baseX + baseY * baseY;
         double cross = offsetX * tipY - tipX * offsetY;
         double discriminant = radius * radius * baseLengthSq - cross * cross;
         // A negative discriminant means that line misses the unit circle, and 0.0 is returned.
         if (discriminant >= 0.0) {
            double root = Math.sqrt(discriminant);
            double hitX = (cross * baseY + baseX * root) / baseLengthSq;
            double hitY = (-cross * baseX + baseY * root) / baseLengthSq;
            double diffX = hitX - relCornerX;
            // The -1.0 + radius term is zero while radius is 1.0.
            double diffY = -1.0 + radius + hitY - relCornerY;
            double hitDistance = Math.sqrt(diffX * diffX + diffY * diffY);
            if (hitDistance < centerDistance) {
               // Share of the center distance left after taking away the corner-to-hit distance:
               // center distance 2 and hit distance 0.5 give 0.75.
               return (centerDistance - hitDistance) / centerDistance;
            }

            return 0.0;
         } else {
            return 0.0;
         }
      }
   }
}
