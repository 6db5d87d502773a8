package app.graph.tree;

import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Node;
import app.graph.NodeCursor;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows a hierarchy: a root row for the root graph and a row for each node, under the group or
 * folder node it lies in. The tree follows changes of the hierarchy and the selection of its
 * graphs, and rows can be dragged onto other rows to move their nodes.
 */
public class HierarchyTree extends JTree {
   final HierarchyModel hierarchyModel;

   public HierarchyTree(GraphHierarchy hierarchy) {
      hierarchyModel = new HierarchyModel(hierarchy);
      setModel(hierarchyModel);
      setCellRenderer(new RootAwareRenderer());
      setTransferHandler(new TreeTransferHandler(hierarchy));
      // JTree.setDragEnabled(true) throws HeadlessException when there is no display, so drag
      // stays off there.
      setDragEnabled(!GraphicsEnvironment.isHeadless());
      hierarchy.addGraphListener(new SelectionSync(this));
      // A node about to be removed (1) still has its row, and batch brackets (10, 11) change no
      // rows; the tree node of a removed node goes only once the node has left its graph.
      hierarchy.addHierarchyListener(event -> {
         if (event.getType() != 1 && event.getType() < 10) {
            refresh();
         }
      });
      hierarchy.addGraphListener((GraphListener) event -> {
         if (event.getType() == GraphEvent.POST_NODE_REMOVAL) {
            refresh();
         }
      });
   }

   /**
    * Tells the tree that its rows changed. Expanded rows stay expanded and selected rows stay
    * selected, at their nodes' new places; the rows of removed nodes go.
    */
   void refresh() {
      List<TreePath> expanded = new ArrayList<>();
      // getExpandedDescendants returns null when the root row is not expanded. The state is read
      // before the structure change because that change collapses every row.
      for (Enumeration<TreePath> e = getExpandedDescendants(new TreePath(hierarchyModel.getRoot())); e != null && e.hasMoreElements(); ) {
         expanded.add(e.nextElement());
      }
      // getSelectionPaths returns null, not an empty array, when nothing is selected.
      List<TreePath> selected = new ArrayList<>(Arrays.asList(getSelectionPaths() == null ? new TreePath[0] : getSelectionPaths()));
      hierarchyModel.fireStructureChanged();
      // Rows of removed nodes are dropped before anything is re-expanded or reselected, since they
      // have no place to go.
      filterPaths(expanded);
      filterPaths(selected);
      for (TreePath path : expanded) {
         // The path is rebuilt from the node itself because its group may have changed. The old
         // path would still name the old ancestors.
         expandPath(pathTo(path.getLastPathComponent()));
      }
      for (TreePath path : selected) {
         addSelectionPath(pathTo(path.getLastPathComponent()));
      }
   }

   private TreePath pathTo(Object row) {
      // The root row is the graph, not a Node, so its path holds only itself.
      return row instanceof Node ? new TreePath(hierarchyModel.getParentPath(row)).pathByAddingChild(row) : new TreePath(row);
   }

   /**
    * Drops the paths whose node no longer lies in a graph.
    */
   void filterPaths(Collection paths) {
      for (Iterator it = paths.iterator(); it.hasNext(); ) {
         Object last = ((TreePath) it.next()).getLastPathComponent();
         // The root graph row is never a Node, so it is always kept.
         if (last instanceof Node && ((Node) last).getGraph() == null) {
            it.remove();
         }
      }
   }

   /**
    * The rows of a hierarchy: the root graph, and under each row the nodes inside it.
    */
   static class HierarchyModel implements TreeModel {
      private final GraphHierarchy hierarchy;
      private final List<TreeModelListener> listeners = new ArrayList<>();

      HierarchyModel(GraphHierarchy hierarchy) {
         this.hierarchy = hierarchy;
      }

      void fireStructureChanged() {
         // One event for the whole tree from the root. Listeners reread every row.
         TreeModelEvent change = new TreeModelEvent(this, new Object[] {getRoot()});
         // The list is copied so that a listener may add or remove listeners while being notified.
         for (TreeModelListener listener : new ArrayList<>(listeners)) {
            listener.treeStructureChanged(change);
         }
      }

      public Object getRoot() {
         return hierarchy.getRootGraph();
      }

      /**
       * The list is rebuilt on every call and nothing is cached. Walking all n children of a row
       * through getChild asks the hierarchy n times.
       */
      private List<Object> children(Object parent) {
         List<Object> children = new ArrayList<>();
         // The root row stands for the top level, which the hierarchy is asked for as the children
         // of null.
         for (NodeCursor c = hierarchy.getChildren(parent instanceof Graph ? null : (Node) parent); c.ok(); c.next()) {
            children.add(c.node());
         }
         return children;
      }

      public Object getChild(Object parent, int index) {
         return children(parent).get(index);
      }

      public int getChildCount(Object parent) {
         return children(parent).size();
      }

      public boolean isLeaf(Object node) {
         // A group or folder without nodes shows as a leaf.
         return getChildCount(node) == 0;
      }

      public int getIndexOfChild(Object parent, Object child) {
         // Gives -1 when the child is not under the parent, as TreeModel expects.
         return children(parent).indexOf(child);
      }

      /**
       * The tree holds no edited values, so there is nothing to store.
       */
      public void valueForPathChanged(TreePath path, Object newValue) {
      }

      public void addTreeModelListener(TreeModelListener listener) {
         listeners.add(listener);
      }

      public void removeTreeModelListener(TreeModelListener listener) {
         listeners.remove(listener);
      }

      /**
       * The rows above the node's row, from the root row down.
       */
      Object[] getParentPath(Object node) {
         List<Object> path = new ArrayList<>();
         for (Node parent = hierarchy.getParentNode((Node) node); parent != null; parent = hierarchy.getParentNode(parent)) {
            // Ancestors are inserted at the front, so the list ends up ordered from the top down.
            path.add(0, parent);
         }
         path.add(0, getRoot());
         return path.toArray();
      }
   }
}
