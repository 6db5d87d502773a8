package app.layout.force;

/**
 * Told of each crossing found.
 */
interface CrossingListener {
   void onCrossing(Crossing crossing);
}
