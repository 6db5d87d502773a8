package app.routing;

/**
 * Holds an action until it is ready to run; its runner runs it then.
 */
public class ActionHost {
   /**
    * An action that may have to wait before it can run.
    */
   public interface PendingAction {
      boolean isReady();

      void execute();
   }

   /**
    * One runner per host, made together with it.
    */
   private final Runnable runner = new PendingActionRunner(this);
   private PendingAction pending;

   public void setPendingAction(PendingAction action) {
      pending = action;
   }

   public PendingAction getPendingAction() {
      return pending;
   }

   /**
    * Runs the pending action if it is ready; call it whenever the action may have become ready.
    */
   public Runnable getRunner() {
      return runner;
   }

   static PendingAction pending(ActionHost host) {
      return host.pending;
   }

   static void setPending(ActionHost host, PendingAction action) {
      // Replaces any pending action without running it.
      host.pending = action;
   }
}
