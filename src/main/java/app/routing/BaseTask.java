package app.routing;

/**
 * A task that its scheduler starts and stops; it counts as interrupted once the scheduler's
 * signal differs from the one it was made with.
 */
public abstract class BaseTask {
   private final TaskScheduler scheduler;
   private final long interruptSignal;

   protected BaseTask(TaskScheduler scheduler, long interruptSignal) {
      this.scheduler = scheduler;
      this.interruptSignal = interruptSignal;
   }

   public boolean isInterrupted() {
      // Any change of the scheduler's signal interrupts the task: made with 4, it is interrupted
      // once the signal reads 5.
      return scheduler.getSignal() != interruptSignal;
   }

   public void onStart() {
      // The scheduler is told on start and stop; the task keeps no state of its own.
      scheduler.started(this);
   }

   public void onStop() {
      scheduler.stopped(this);
   }
}
