package app.routing;

import app.metrics.Scale;

/**
 * Renders a view at a zoom.
 */
public class Renderer {
   /**
    * The scale the renderer measures with at the zoom.
    */
   public Scale measureAt(Scale zoom) {
      // A new measure on every call, tied to this renderer and the given zoom.
      return new ScaledMeasure(this, zoom);
   }
}
