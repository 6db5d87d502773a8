package app.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts and stops tasks and keeps the running ones. Interrupting it raises its signal, which
 * tasks started before compare with the one they were given.
 */
public class TaskScheduler {
   private final List<BaseTask> running = new ArrayList<>();
   /**
    * Only grows, so a task started before an interrupt holds a smaller value than getSignal.
    */
   private long signal;

   public void start(BaseTask task) {
      // Only notifies the task; running changes solely through started and stopped.
      task.onStart();
   }

   public void stop(BaseTask task) {
      task.onStop();
   }

   public List<BaseTask> getRunning() {
      return running;
   }

   public long getSignal() {
      return signal;
   }

   public void interrupt() {
      signal++;
   }

   void started(BaseTask task) {
      running.add(task);
   }

   void stopped(BaseTask task) {
      // Removes one occurrence. started does not check for duplicates.
      running.remove(task);
   }
}
