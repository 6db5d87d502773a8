package app.util;

import app.graph.DataProvider;
import app.graph.Graph;

/**
 * A time limit for the layouts of a graph, registered on the graph under KEY. It counts from its
 * creation; a graph without one has no limit.
 */
public class LayoutTimer implements DataProvider {
   public static final Object KEY = "app.util.LayoutTimer.KEY";
   /**
    * Never expires, because its end is Long.MAX_VALUE.
    */
   private static final LayoutTimer NONE = new LayoutTimer(Long.MAX_VALUE);

   private final long end;

   public LayoutTimer(long millis) {
      long now = System.currentTimeMillis();
      // Clamped so that a huge limit never wraps to a negative end. A negative limit is expired at
      // once.
      this.end = millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millis;
   }

   public boolean isExpired() {
      return System.currentTimeMillis() > end;
   }

   /**
    * Answers itself for every key.
    */
   public Object get(Object key) {
      // Answering itself lets the timer be registered on a graph as its own data provider.
      return this;
   }

   public static LayoutTimer forGraph(Graph graph) {
      DataProvider timer = graph.getDataProvider(KEY);
      // No provider under KEY, or one of another kind, means no limit.
      return timer instanceof LayoutTimer ? (LayoutTimer) timer : NONE;
   }
}
