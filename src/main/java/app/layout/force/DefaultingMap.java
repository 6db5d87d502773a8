package app.layout.force;

import app.util.DataProviderAdapter;

/**
 * Returns the value the layouter's provider holds for a key, or the key itself when there is none.
 */
class DefaultingMap extends DataProviderAdapter
{
   private final OrganicLayouter layouter;

   DefaultingMap(OrganicLayouter layouter)
   {
      this.layouter = layouter;
   }

   @Override
   public Object get(Object key)
   {
      // A missing key and a stored null both fall back to the key itself.
      Object value = OrganicLayouter.getCachedProvider(layouter).get(key);
      return value == null ? key : value;
   }
}
