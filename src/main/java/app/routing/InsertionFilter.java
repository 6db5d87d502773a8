package app.routing;

/**
 * Decides which nodes and edges a copy takes.
 */
public interface InsertionFilter {
   /**
    * Returning false keeps the item out of the copy.
    */
   boolean acceptInsertion(Object item);
}
