package app.routing;

import java.util.HashMap;

/**
 * What is worked out for the active routing context, cached by key; activating another context
 * resets it.
 */
public class ClassCache extends HashMap<Object, Object> {
   private RoutingContext context;

   static RoutingContext contextOf(ClassCache cache) {
      return cache.context;
   }

   static void store(ClassCache cache, RoutingContext context) {
      // Stores the context without clearing the entries; reset clears the entries but keeps the
      // context.
      cache.context = context;
   }

   public void reset() {
      clear();
   }
}
