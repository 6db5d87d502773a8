package graph.routing;

/**
 * A stage that wraps a delegate which does the actual layout.
 */
public interface Layouter extends LayoutStage {
   /**
    * The stage that does the actual layout for this one.
    */
   void setDelegate(LayoutStage delegate);

   LayoutStage getDelegate();
}
