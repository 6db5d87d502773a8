package app.util;

/**
 * A random source seeded from another one.
 */
public class RandomSource extends SeededRandom {
   public RandomSource(long seed) {
      // The seed is passed on unchanged, so equal seeds repeat the same sequence.
      super(seed);
   }
}
