/*
 * Shows a zoom property change in the owning panel's combo box as a percentage with one decimal
 * place.
 */
package app.routing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ZoomPercentListener implements PropertyChangeListener {
   private final ZoomPanel owner;

   ZoomPercentListener(ZoomPanel control) {
      this.owner = control;
   }

   public void propertyChange(PropertyChangeEvent e) {
      // the new value is given in tenths of a percent
      int val = ((Number)e.getNewValue()).intValue();
      // Division and remainder by 10 split off the decimal digit: 1255 becomes "125" and "5",
      // giving "125.5%".
      String s = (new StringBuffer()).append(String.valueOf(val / 10)).append(".").append(String.valueOf(val % 10)).append("%").toString();
      ZoomPanel.combo(this.owner).setSelectedItem(s);
   }
}
