package app.layout.force;

/**
 * Base of the adapters that look into the layout an operation is running.
 */
public abstract class AbstractGraphAdapter {
   /**
    * Null until a subclass or the layout assigns it.
    */
   protected OrganicLayouter operation;
}
