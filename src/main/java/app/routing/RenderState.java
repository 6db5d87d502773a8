package app.routing;

/**
 * Rendering state kept per thread.
 */
final class RenderState {
   /**
    * Each thread sees its own value, which is null until that thread sets one.
    */
   static final ThreadLocal threadLocal = new ThreadLocal();

   private RenderState() {
   }
}
