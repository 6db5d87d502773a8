package app.util;

/**
 * Makes trackers; current() is the factory in use.
 */
public class Trackers {
   public static final Trackers DEFAULT = new Trackers();

   public Tracker create() {
      return new Tracker();
   }

   public static Trackers current() {
      // Always the shared DEFAULT; create makes a new tracker on every call.
      return DEFAULT;
   }
}
