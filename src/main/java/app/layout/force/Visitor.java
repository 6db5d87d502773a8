package app.layout.force;

/**
 * Lets a settings object put its forces and processors into a configuration.
 */
public interface Visitor {
   void visit(LayoutConfiguration configuration);
}
