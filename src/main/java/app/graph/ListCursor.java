package app.graph;

/**
 * Walks the items of a list from the first to the last. The other spellings of ok() and next()
 * that callers use are aliases.
 */
public interface ListCursor {
   boolean ok();

   void next();

   /**
    * The item at the cursor, or null once the cursor has passed the last item.
    */
   Object current();

   int size();

   /**
    * These three return the same as ok(): whether an item is current, not whether one follows it.
    */
   default boolean hasCurrent() {
      return ok();
   }

   default boolean hasNext() {
      return ok();
   }

   default boolean isValid() {
      return ok();
   }

   default void advance() {
      next();
   }
}
