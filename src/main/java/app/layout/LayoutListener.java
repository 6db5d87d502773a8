/*
 * Callbacks receiving left, root and right item lists, plus a finish notice.
 */
package app.layout;

import app.graph.ItemList;

public interface LayoutListener {

  public void onPlace(
      final ItemList left,
      final ItemList root,
      final ItemList right);

  public void onFinish();

}
