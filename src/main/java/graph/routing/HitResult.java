package graph.routing;

/**
 * How a hit area was hit: on its exact shape and/or within its expanded margin.
 */
public class HitResult {
   boolean exact;
   boolean expanded;

   /**
    * False for a null result.
    */
   static boolean isExact(HitResult result) {
      return result != null && result.exact;
   }

   /**
    * Unlike isExact, these setters need a non-null result.
    */
   static void setExact(HitResult result, boolean exact) {
      result.exact = exact;
   }

   static void setExpanded(HitResult result, boolean expanded) {
      result.expanded = expanded;
   }
}
