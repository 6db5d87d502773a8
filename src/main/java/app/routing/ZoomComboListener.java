/*
 * Handles zoom combo selections: the first entry fits the view to the window, the second shows
 * actual size, and any other entry is parsed as a percentage and applied to the zoom model.
 */
package app.routing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomComboListener implements ActionListener {

	private final ZoomPanel owner;

	ZoomComboListener(ZoomPanel zoom) {
		owner = zoom;
	}
	
	public void actionPerformed(ActionEvent event) {
		if (ZoomPanel.combo(owner).getSelectedIndex() == 0) {
			owner.fitToWindow();
		}
		else
		if (ZoomPanel.combo(owner).getSelectedIndex() == 1) {
			owner.actualSize();
		}
		else {
			String number = ZoomPanel.combo(owner).getSelectedItem().toString().trim();
			// Only a '%' after the first character is stripped, so text starting with '%' fails to
			// parse and the current zoom is shown again.
			if (number.indexOf('%') > 0) {
				number = number.substring(0, number.indexOf('%')).trim();
			}
			try {
				double value = Double.parseDouble(number);
				// The model counts tenths of a percent, so "125.5%" becomes (int)(125.5*10.0) =
				// 1255; further decimals are truncated.
				ZoomPanel.zoomModel(owner).setPercent((int)(value*10.0));
			}
			catch (Exception e) {
				// invalid input: show the current zoom again
				int percent = ZoomPanel.zoomModel(owner).getPercent();
				// Formats tenths back to one decimal place: 1255 gives 125 and 5, shown as
				// "125.5%".
				String result = new StringBuffer().append(String.valueOf(percent/10)).append(".").append(String.valueOf(percent % 10)).append("%").toString();
				ZoomPanel.combo(owner).setSelectedItem(result);
			}
		}
	}
}
