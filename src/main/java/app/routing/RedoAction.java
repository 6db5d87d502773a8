/*
 * Swing action labelled Redo that calls redo on its history and then refreshes it; it starts
 * disabled.
 */
package app.routing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RedoAction extends AbstractAction {

	private final History owner;

	RedoAction(History history) {
		super("Redo");
		owner = history;
		setEnabled(false);
	}
	
	public void actionPerformed(ActionEvent event) {
		owner.redo();
		History.refresh(owner);
	}
}
