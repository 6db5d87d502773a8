package app.layout.force;

import app.graph.PropertyMap;
import graph.routing.GraphLayout;

class FixedMapProvider extends MappedForceProvider
{
   private PropertyMap map;

   FixedMapProvider(PropertyMap map)
   {
      this.map = map;
   }

   /**
    * The same map is returned whatever layout is passed, and it may be null.
    */
   protected PropertyMap getForceMap(GraphLayout info)
   {
      return map;
   }
}
