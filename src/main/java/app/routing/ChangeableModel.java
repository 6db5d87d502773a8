/*
 * Model interface for a set of items that reports modification and emptiness and lets Swing change
 * listeners register and unregister.
 */
package app.routing;

import javax.swing.event.ChangeListener;

public interface ChangeableModel {
	
	public boolean isModified();
	public boolean contains(Item item);
	public boolean isEmpty();
	
	public void clear();
	public void add(Item item);
	public void refresh();
	
	public void addChangeListener(ChangeListener listener);
	public void removeChangeListener(ChangeListener listener);
}
