package app.routing;

/**
 * The labels provider of a routing context; it is attached to the cache that activates its
 * context.
 */
public interface Labels {
   void attach(ClassCache cache);
}
