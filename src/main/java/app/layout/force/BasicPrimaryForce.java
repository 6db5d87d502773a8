package app.layout.force;

/**
 * Edge attraction whose order is the primary amount of {@link SliderPanelSettings}.
 */
class BasicPrimaryForce extends EdgeForce {
   int getMode() {
      // Mode and steps are one value; setting either sets both.
      return getSteps();
   }

   void setMode(int mode) {
      setSteps(mode);
   }
}
