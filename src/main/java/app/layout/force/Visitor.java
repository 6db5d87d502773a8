package app.layout.force;

/**
 * A module that configures an organic layouter, such as a settings object that puts its forces
 * and processors into it.
 */
public interface Visitor {
   void configure(OrganicLayouter layouter);
}
