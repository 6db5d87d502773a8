/*
 * Key listener that triggers its host when the host's shortcut key is released while the host is
 * active, and detaches itself once the host is inactive.
 */
package app.routing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ShortcutKeyListener implements KeyListener {

	private final ShortcutHost owner;

	ShortcutKeyListener(ShortcutHost host) {
		owner = host;
	}

	public void keyTyped(KeyEvent event) {
	}
	
	public void keyPressed(KeyEvent event) {
	}
	
	public void keyReleased(KeyEvent event) {
		if (owner.isActive()) {
			if (event.getKeyCode() == ShortcutHost.shortcutKey(owner)) {
				owner.trigger();
			}
		}
		// Tested again after triggering, so a trigger that deactivates the host removes this
		// listener during the same key release.
		if (!owner.isActive()) {
			owner.component.removeKeyListener(this);
			ShortcutHost.setListener(owner, null);
		}
	}
}
