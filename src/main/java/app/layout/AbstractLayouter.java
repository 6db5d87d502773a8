package app.layout;

/**
 * Base of layout algorithms, with switches for the stages that may run around them.
 */
public abstract class AbstractLayouter implements Layouter {
   /**
    * The orientation stage is on by default and the component stage off. Both are only recorded
    * here.
    */
   private boolean orientationStageEnabled = true;
   private boolean componentStageEnabled;

   public boolean isOrientationStageEnabled() {
      return orientationStageEnabled;
   }

   public void setOrientationStageEnabled(boolean enabled) {
      this.orientationStageEnabled = enabled;
   }

   public boolean isComponentStageEnabled() {
      return componentStageEnabled;
   }

   public void setComponentStageEnabled(boolean enabled) {
      this.componentStageEnabled = enabled;
   }
}
