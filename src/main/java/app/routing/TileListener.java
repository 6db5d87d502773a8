package app.routing;

/**
 * Shows the tile images that are attached to it, until they are detached.
 */
public interface TileListener {
   void onAttach(TileImage image);

   void onDetach(TileImage image);
}
