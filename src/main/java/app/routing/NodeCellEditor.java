/*
 * Extends Swing's CellEditor with a method returning the component that edits a node realizer's
 * value inside a GraphView.
 */
package app.routing;

import javax.swing.CellEditor;
import javax.swing.JComponent;

public interface NodeCellEditor extends CellEditor {
   JComponent getNodeCellEditorComponent(GraphView view, NodeRealizer realizer, Object value, boolean selected);
}
