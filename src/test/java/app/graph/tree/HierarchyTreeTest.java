/*
 * Exercises the tree view of a graph hierarchy and the classes around it. The fixture builds a
 * root graph with nodes a and b, a group that holds c, and a folder whose inner graph holds inner.
 * The tests check that the tree's rows and selection follow changes to the hierarchy, that dropped
 * rows are moved to the right parent or graph, that removing nodes drops the edges between graphs
 * that end at them, and that GraphStateSaver installs its grouping data providers and later puts
 * back the earlier providers and auto-bounds settings.
 */
package app.graph.tree;

import static org.junit.Assert.*;

import app.geom.Rect;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.TileListener;
import app.layout.keys.GroupingKeys;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.tree.TreePath;
import org.junit.Test;

public class HierarchyTreeTest {
   private final TileListener root = new TileListener();
   private final Node a = root.createNode();
   private final Node b = root.createNode();
   private final GraphHierarchy hierarchy = new GraphHierarchy(root);
   private final Node group = hierarchy.createGroupNode(root);
   private final Node c = root.createNode();
   private final Node folder = hierarchy.createFolderNode(root);
   private final Node inner = hierarchy.getInnerGraph(folder).createNode();

   {
      // This block runs after the field initialisers above it, so c and group already exist when c
      // is put into the group.
      hierarchy.assignToGroup(new NodeList(c), group);
   }

   /**
    * getRowCount is read again on each pass, so rows that an expansion reveals are expanded too
    * and the whole tree ends up open.
    */
   private static HierarchyTree expanded(HierarchyTree tree) {
      for (int i = 0; i < tree.getRowCount(); i++) {
         tree.expandRow(i);
      }
      return tree;
   }

   /**
    * The node shown in each visible row, from top to bottom.
    */
   private static List<Object> rows(HierarchyTree tree) {
      List<Object> rows = new ArrayList<>();
      for (int i = 0; i < tree.getRowCount(); i++) {
         rows.add(tree.getPathForRow(i).getLastPathComponent());
      }
      return rows;
   }

   private static TreePath path(Object... rows) {
      return new TreePath(rows);
   }

   @Test
   public void rowsFollowTheHierarchyAndItsChangesAndStayExpandedAndSelected() {
      HierarchyTree tree = expanded(new HierarchyTree(hierarchy));
      // Children follow their parent row, so c comes under group and inner under folder.
      assertEquals(Arrays.asList(root, a, b, group, c, folder, inner), rows(tree));
      JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, root, false, true, false, 0, false);
      assertEquals("Root", label.getText());
      tree.setSelectionPaths(new TreePath[] {path(root, a), path(root, b), path(root, folder, inner)});

      // A node created in the folder's inner graph shows up as a new row at once.
      Node d = hierarchy.getInnerGraph(folder).createNode();
      assertEquals(Arrays.asList(root, a, b, group, c, folder, inner, d), rows(tree));
      root.removeNode(b);
      assertEquals(Arrays.asList(root, a, group, c, folder, inner, d), rows(tree));
      hierarchy.setParentNode(new NodeList(a), group);
      assertEquals(Arrays.asList(root, group, c, a, folder, inner, d), rows(tree));
      // b's selection went with b. a's selection moved to its new path under group.
      assertEquals(Arrays.asList(path(root, group, a), path(root, folder, inner)), Arrays.asList(tree.getSelectionPaths()));
   }

   @Test
   public void selectionFollowsIntoTheTreeWhenTheOutermostBatchCloses() {
      HierarchyTree tree = expanded(new HierarchyTree(hierarchy));
      root.setSelected(b, true);
      root.setSelected(c, true);
      // Outside a batch, a change to the graph's selection shows in the tree at once.
      assertTrue(tree.isPathSelected(path(root, group, c)));
      root.fireGraphEvent(GraphEvent.PRE_EVENT, null);
      root.fireGraphEvent(GraphEvent.PRE_EVENT, null);
      root.setSelected(a, true);
      root.setSelected(c, false);
      // Only the inner of the two nested batches has closed, so the tree still shows the old
      // selection.
      root.fireGraphEvent(GraphEvent.POST_EVENT, null);
      assertFalse(tree.isPathSelected(path(root, a)));
      root.fireGraphEvent(GraphEvent.POST_EVENT, null);
      // Closing the outermost batch brings the tree up to date with all the changes made inside
      // it.
      assertTrue(tree.isPathSelected(path(root, a)));
      assertTrue(tree.isPathSelected(path(root, b)));
      assertFalse(tree.isPathSelected(path(root, group, c)));
   }

   @Test
   public void droppedRowsMoveIntoFoldersGroupsParentsOrTheTopLevel() {
      HierarchyTree tree = expanded(new HierarchyTree(hierarchy));
      TreeTransferHandler handler = (TreeTransferHandler) tree.getTransferHandler();
      // The handler accepts the path flavor that its own transferables carry.
      assertTrue(handler.canImport(tree, new java.awt.datatransfer.DataFlavor[] {PathTransferable.FLAVOR}));

      tree.setSelectionPaths(new TreePath[] {path(root, a), path(root, b)});
      Transferable moving = handler.createTransferable(tree);
      tree.setSelectionPath(path(root, folder));
      // Dropping a and b onto the folder puts them into the folder's inner graph.
      assertTrue(handler.importData(tree, moving));
      assertSame(hierarchy.getInnerGraph(folder), a.getGraph());
      assertSame(folder, hierarchy.getParentNode(b));

      tree.setSelectionPath(path(root, group, c));
      // Dropping onto c, a plain node inside group, moves the rows back into the root graph under
      // group.
      handler.importData(tree, moving);
      assertSame(root, a.getGraph());
      assertSame(group, hierarchy.getParentNode(a));

      tree.setSelectionPath(path(root));
      // Dropping onto the root row moves the rows to the top level.
      handler.importData(tree, moving);
      assertNull(hierarchy.getParentNode(a));

      tree.clearSelection();
      // With no row selected the drop still succeeds, and a stays at the top level.
      assertTrue(handler.importData(tree, moving));
      assertNull(hierarchy.getParentNode(a));

      // a group dropped onto its own child stays where it is
      tree.setSelectionPath(path(root, group));
      Transferable groupRow = handler.createTransferable(tree);
      tree.setSelectionPath(path(root, group, c));
      handler.importData(tree, groupRow);
      assertNull(hierarchy.getParentNode(group));
      assertSame(group, hierarchy.getParentNode(c));
   }

   @Test
   public void removingANodeRemovesTheEdgesBetweenGraphsThatEndAtIt() {
      // The edge to inner is kept in the root graph and ends at folder there, the node that holds
      // inner.
      Edge toInner = hierarchy.createEdge(a, inner);
      Edge toFolder = hierarchy.createEdge(b, folder);
      assertSame(root, toInner.getGraph());
      assertSame(folder, toInner.target());
      // Removing inner drops the edge that ended at it; the edge that ends at the folder itself is
      // kept.
      hierarchy.getInnerGraph(folder).removeNode(inner);
      assertNull(toInner.getGraph());
      assertSame(root, toFolder.getGraph());

      Node other = hierarchy.getInnerGraph(folder).createNode();
      Graph innerGraph = hierarchy.getInnerGraph(folder);
      // Removing the folder empties its inner graph, and the node is no longer a folder.
      root.removeNode(folder);
      assertNull(other.getGraph());
      assertEquals(0, innerGraph.nodeCount());
      assertFalse(hierarchy.isFolderNode(folder));
   }

   /** Records how often a node's auto-bounds feature was switched. */
   static class CountingFeature extends AutoBoundsFeature {
      int switches;

      CountingFeature(boolean enabled) {
         super(new Rect(1, 2, 3, 4));
         setEnabled(enabled);
         // Clears whatever the constructor's setEnabled calls counted, so switches counts only the
         // calls made later.
         switches = 0;
      }

      public void setEnabled(boolean enabled) {
         super.setEnabled(enabled);
         switches++;
      }
   }

   @Test
   public void stateSaverInstallsItsProvidersAndPutsEverythingBack() {
      CountingFeature onGroup = new CountingFeature(true);
      CountingFeature offFolder = new CountingFeature(false);
      CountingFeature onInner = new CountingFeature(true);
      root.getRealizer(group).setAutoBoundsFeature(onGroup);
      root.getRealizer(folder).setAutoBoundsFeature(offFolder);
      ((TileListener) hierarchy.getInnerGraph(folder)).getRealizer(inner).setAutoBoundsFeature(onInner);
      DataProvider oldGroups = node -> false;
      // This earlier GROUP_KEY provider is what uninstallAll must put back.
      root.addDataProvider(GroupingKeys.GROUP_KEY, oldGroups);

      List<Object> walk = new ArrayList<>();
      for (Iterator it = hierarchy.nodeIterator(); it.hasNext(); ) {
         walk.add(it.next());
      }
      // The walk lists c before its group and leaves out inner, which lives in the folder's inner
      // graph.
      assertEquals(Arrays.asList(a, b, c, group, folder), walk);

      GraphStateSaver saver = new GraphStateSaver(root);
      assertSame(hierarchy, saver.getTree());
      saver.installAll();
      // The group's feature ends up disabled after three switches. The feature of inner, which
      // lives in the folder's inner graph, is never switched.
      assertEquals(3, onGroup.switches);
      assertFalse(onGroup.isEnabled());
      assertFalse(offFolder.isEnabled());
      assertEquals(0, onInner.switches);
      assertTrue(root.getDataProvider(GroupingKeys.GROUP_KEY).getBool(group));
      assertSame(c, root.getDataProvider(GroupingKeys.NODE_ID_KEY).get(c));
      assertSame(group, root.getDataProvider(GroupingKeys.PARENT_ID_KEY).get(c));
      // The folder's insets come from its feature's rectangle, while the plain node a gets insets
      // of 15 on each side.
      assertEquals(new Rect(1, 2, 3, 4), root.getDataProvider(GroupingKeys.INSETS_KEY).get(folder));
      assertEquals(new Rect(15, 15, 15, 15), root.getDataProvider(GroupingKeys.INSETS_KEY).get(a));
      // a was never moved or resized, so its box is the default 30 by 30 at the origin.
      assertEquals(new Rect(0, 0, 30, 30), root.getDataProvider(GroupingKeys.LAYOUT_KEY).get(a));

      saver.uninstallAll();
      // uninstallAll turns the group's feature back on and leaves the folder's feature off, as
      // they were before installAll.
      assertTrue(onGroup.isEnabled());
      assertFalse(offFolder.isEnabled());
      assertSame(oldGroups, root.getDataProvider(GroupingKeys.GROUP_KEY));
      // Only the providers that saver itself added are gone; GROUP_KEY keeps the earlier one.
      for (Object key : new Object[] {GroupingKeys.NODE_ID_KEY, GroupingKeys.PARENT_ID_KEY, GroupingKeys.INSETS_KEY, GroupingKeys.LAYOUT_KEY}) {
         assertNull(root.getDataProvider(key));
      }
   }
}
