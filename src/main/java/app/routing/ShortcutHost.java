package app.routing;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Triggers an action when a key is released on a component, while it is active.
 */
public class ShortcutHost {
   final JComponent component;
   private final int key;
   private final Action action;
   private boolean active;
   private ShortcutKeyListener listener;

   public ShortcutHost(JComponent component, int key, Action action) {
      this.component = component;
      this.key = key;
      this.action = action;
      // Starting active installs the listener right away.
      setActive(true);
   }

   public boolean isActive() {
      return active;
   }

   /**
    * An inactive host lets its listener go with the next key release; an active one without a
    * listener installs a new one.
    */
   public void setActive(boolean active) {
      this.active = active;
      // Deactivating leaves the listener attached. The null check stops a second listener from
      // being added when the host is reactivated while one is still there.
      if (active && listener == null) {
         listener = new ShortcutKeyListener(this);
         component.addKeyListener(listener);
      }
   }

   public void trigger() {
      // The component is the event source, and no command string is given.
      action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null));
   }

   static int shortcutKey(ShortcutHost host) {
      return host.key;
   }

   /**
    * With null, the next setActive(true) installs a new listener.
    */
   static void setListener(ShortcutHost host, ShortcutKeyListener listener) {
      host.listener = listener;
   }
}
