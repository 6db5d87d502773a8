package app.metrics;

/**
 * A scale along the two axes.
 */
public interface Scale {
   /**
    * The two factors are independent of each other.
    */
   double getHorizontal();

   double getVertical();
}
