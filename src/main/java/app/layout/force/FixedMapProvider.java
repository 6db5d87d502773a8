/*
 * Force provider that returns the DataProvider given at construction for every layout passed in.
 */
package app.layout.force;

import app.graph.DataProvider;
import graph.routing.GraphLayout;

public class FixedMapProvider extends MappedForceProvider
{
   private DataProvider map;

   public FixedMapProvider(DataProvider map)
   {
      this.map = map;
   }

   protected DataProvider getForceMap(GraphLayout info)
   {
      return map;
   }
}
