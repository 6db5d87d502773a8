package app.routing;

/**
 * The handler of a node realizer configuration that sets up a realizer it is applied to.
 */
public interface H0 {
   void configure(GenericNodeRealizer realizer);
}
