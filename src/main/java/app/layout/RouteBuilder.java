package app.layout;

import app.geom.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the steps of the route of the edge that leads into a node. Sideways steps bend at a
 * given x in the gap after the parent, up and down steps bend level with the node, and closing goes
 * into it.
 */
public class RouteBuilder {
   /**
    * One character per step: 'h' sideways, 'v' up or down, 'c' closing.
    */
   private final StringBuilder steps = new StringBuilder();

   public void extendRight(int index, boolean add) {
      steps.append('h');
   }

   public void extendLeft(int index, boolean add) {
      steps.append('h');
   }

   public void extendUp(int index, boolean add) {
      steps.append('v');
   }

   public void extendDown(int index, boolean add) {
      steps.append('v');
   }

   public void closeRight(int index) {
      steps.append('c');
   }

   public void closeLeft(int index) {
      steps.append('c');
   }

   public void closeUp(int index) {
      steps.append('c');
   }

   public void closeDown(int index) {
      steps.append('c');
   }

   /**
    * The route from source to target through the collected steps, sideways ones ending at x bendX.
    */
   List<Point> route(Point source, Point target, double bendX) {
      List<Point> points = new ArrayList<>();
      points.add(source);
      for (char step : steps.toString().toCharArray()) {
         Point last = points.get(points.size() - 1);
         // For example, source (0,0), target (10,5), bendX 4 and steps "hvc" give (0,0), (4,0),
         // (4,5), (10,5).
         points.add(step == 'h' ? new Point(bendX, last.y) : step == 'v' ? new Point(last.x, target.y) : target);
      }
      // This is a reference comparison: the target is appended only when the last step was not a
      // close, so the route ends with it exactly once. With no steps the route is source then
      // target.
      if (points.get(points.size() - 1) != target) {
         points.add(target);
      }
      return points;
   }
}
