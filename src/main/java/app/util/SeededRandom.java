package app.util;

import java.util.Random;

/**
 * A random source; one made with a seed repeats its sequence.
 */
public class SeededRandom extends Random {
   /**
    * Without a seed, Random picks one, so sequences usually differ between instances.
    */
   public SeededRandom() {
   }

   public SeededRandom(long seed) {
      super(seed);
   }
}
