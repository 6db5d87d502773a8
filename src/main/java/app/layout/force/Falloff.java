package app.layout.force;

/**
 * A named function of one value that is 0 wherever it is cut off.
 */
interface Falloff {
   double evaluate(double value);

   boolean isCutOff(double value);

   String getName();
}
