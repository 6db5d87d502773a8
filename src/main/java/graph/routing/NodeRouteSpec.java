package graph.routing;

/**
 * A route kept on a node: the computer that routes it, its hit box and the computer's state.
 */
public class NodeRouteSpec {
   private final NodeRouteComputer router;
   private final HitBase hitbox;
   /**
    * The only field that changes after construction; router and hit box stay as built.
    */
   private Object state;

   public NodeRouteSpec(NodeRouteComputer router, HitBase hitbox, Object state) {
      this.router = router;
      this.hitbox = hitbox;
      this.state = state;
   }

   public NodeRouteComputer getRouter() {
      return router;
   }

   public HitBase getHitbox() {
      return hitbox;
   }

   public Object getState() {
      return state;
   }

   public void setState(Object state) {
      this.state = state;
   }
}
