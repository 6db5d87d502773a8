package app.layout.force;

/**
 * Repulsion whose exponent is the secondary amount of {@link SliderPanelSettings}.
 */
class BasicSecondaryForce extends RepulsionForce {
   int getMode() {
      // Mode and exponent are one value; setting the mode changes the repulsion exponent.
      return getExponent();
   }

   void setMode(int mode) {
      setExponent(mode);
   }
}
