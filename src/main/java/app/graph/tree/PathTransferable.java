/*
 * Wraps the tree paths of a drag in a Transferable that offers one flavor; getTransferData checks
 * the asked flavor against it and hands back the stored array.
 */
package app.graph.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

/**
 * Tree paths handed over by drag and drop within this program: the receiver gets the same path
 * objects.
 */
class PathTransferable implements Transferable {
   static final DataFlavor FLAVOR = localFlavor();

   private final TreePath[] paths;

   PathTransferable(TreePath[] paths) {
      this.paths = paths;
   }

   private static DataFlavor localFlavor() {
      try {
         // The MIME string names the TreePath array class, which the constructor loads by name;
         // since TreePath is a JDK class, the checked exception becomes an IllegalStateException.
         return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + TreePath[].class.getName() + "\"");
      } catch (ClassNotFoundException e) {
         throw new IllegalStateException(e);
      }
   }

   public DataFlavor[] getTransferDataFlavors() {
      return new DataFlavor[] {FLAVOR};
   }

   public boolean isDataFlavorSupported(DataFlavor flavor) {
      return FLAVOR.equals(flavor);
   }

   public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
      // Any flavor other than FLAVOR is refused.
      if (!isDataFlavorSupported(flavor)) {
         throw new UnsupportedFlavorException(flavor);
      }
      // The array goes out as stored, without a copy.
      return paths;
   }
}
