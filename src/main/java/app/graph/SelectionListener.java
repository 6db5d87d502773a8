/*
 * Told by a view graph when the selection state of a node changes.
 */
package app.graph;

public interface SelectionListener {
   void onGraph2DSelectionEvent(SelectionEvent e);
}
