package app.routing;

import javax.swing.Action;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * The undo history of a view, with a redo action that is enabled while there is something to
 * redo.
 */
public class History extends UndoManager {
   /**
    * There is one redo action per history, and it is kept in step by refresh.
    */
   private final RedoAction redoAction = new RedoAction(this);

   public Action getRedoAction() {
      return redoAction;
   }

   /**
    * Adding an edit drops whatever could be redone, so redo usually turns off here.
    */
   public synchronized boolean addEdit(UndoableEdit edit) {
      boolean added = super.addEdit(edit);
      // Refresh runs after the super call, so canRedo sees the changed edit list.
      refresh(this);
      return added;
   }

   public synchronized void undo() {
      super.undo();
      refresh(this);
   }

   public synchronized void redo() {
      super.redo();
      refresh(this);
   }

   public synchronized void discardAllEdits() {
      super.discardAllEdits();
      refresh(this);
   }

   /**
    * Redo is enabled exactly while the manager can redo.
    */
   static void refresh(History history) {
      history.redoAction.setEnabled(history.canRedo());
   }
}
