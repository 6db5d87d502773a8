package app.layout.force;

/**
 * Repulsion from the nodes a few edges away; the number of steps is the secondary amount of
 * {@link AdvancedLayoutSettings}.
 */
class RenderOptions extends PathForce {
   /**
    * The mode is the step count itself, so setting one sets the other.
    */
   int getMode() {
      return getSteps();
   }

   void setMode(int mode) {
      setSteps(mode);
   }
}
