package app.routing;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The zoom selector of a view: an editable combo whose first entry fits the view to the window,
 * whose second shows the actual size, and whose other entries are percentages. It follows the
 * view's zoom.
 */
public class ZoomPanel extends JPanel {
   /**
    * The order matters: index 0 fits to the window and index 1 shows the actual size.
    */
   private final JComboBox<String> combo = new JComboBox<>(new String[] {"Fit to window", "Actual size", "25%", "50%", "100%", "200%", "400%"});
   private final GraphView view;

   public ZoomPanel(GraphView view) {
      this.view = view;
      // Editable so that percentages not in the list can be typed.
      combo.setEditable(true);
      combo.addActionListener(new ZoomComboListener(this));
      // Keeps the combo in step when the zoom is changed elsewhere.
      view.addPropertyChangeListener(new ZoomPercentListener(this));
      add(combo);
   }

   public void fitToWindow() {
      view.fitToWindow();
   }

   public void actualSize() {
      view.actualSize();
   }

   static JComboBox<String> combo(ZoomPanel panel) {
      return panel.combo;
   }

   static GraphView zoomModel(ZoomPanel panel) {
      return panel.view;
   }
}
