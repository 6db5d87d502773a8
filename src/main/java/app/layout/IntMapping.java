package app.layout;

/**
 * Maps a grid index to a value.
 */
interface IntMapping {
   /**
    * Callers may pass indexes past the end of a Contour; it then returns its last value.
    */
   int map(int index);
}
