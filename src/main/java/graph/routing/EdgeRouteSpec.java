package graph.routing;

/**
 * A route kept on an edge: the computer that routes it, its hit box, the computer's state and the
 * anchor it hangs from.
 */
public class EdgeRouteSpec {
   private final EdgeRouteComputer router;
   private final HitBase hitbox;
   private final Object anchor;
   /**
    * The only field that changes after construction; router, hit box and anchor stay as built, and
    * state is replaced through setState.
    */
   private Object state;

   public EdgeRouteSpec(EdgeRouteComputer router, HitBase hitbox, Object anchor, Object state) {
      this.router = router;
      this.hitbox = hitbox;
      this.anchor = anchor;
      this.state = state;
   }

   public EdgeRouteComputer getRouter() {
      return router;
   }

   public HitBase getHitbox() {
      return hitbox;
   }

   public Object getAnchor() {
      return anchor;
   }

   public Object getState() {
      return state;
   }

   public void setState(Object state) {
      this.state = state;
   }
}
