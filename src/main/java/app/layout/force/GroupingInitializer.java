package app.layout.force;

/**
 * Puts grouped nodes into their arrangement.
 */
interface GroupingInitializer {
   void initialize(NodeContext context);
}
