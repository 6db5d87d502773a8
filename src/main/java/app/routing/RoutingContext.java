package app.routing;

/**
 * A named bundle of the providers of a routing context, one per provider type.
 */
final class RoutingContext {
   /**
    * The name is fixed. Each provider slot starts null and is set after construction, one slot per
    * provider type.
    */
   final String name;
   Router router;
   Layout layout;
   Grid grid;
   Obstacles obstacles;
   Costs costs;
   PathCalculator pathCalculator;
   Ports ports;
   Edges edges;
   Nodes nodes;
   Sizes sizes;
   BendHandler bendHandler;
   BoundsPathPainter boundsPainter;
   PathPainter pathPainter;
   Labels labels;
   Markers markers;
   Overlays overlays;

   RoutingContext(String name) {
      this.name = name;
   }
}
