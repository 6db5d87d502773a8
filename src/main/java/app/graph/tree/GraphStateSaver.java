package app.graph.tree;

import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.geom.Rect;
import app.graph.TileListener;
import app.layout.keys.GroupingKeys;
import app.util.Maps;

import java.util.HashMap;
import java.util.Iterator;

/**
 * may be extended to capture state & certain behavior relating to visual
 * display.  extend, override createXYZModel() methods, then turn on/off the appropriate
 * apply/restoreXYZ() methods.
 */
public class GraphStateSaver {

   /* core state fields */
   private final TileListener view;
   /**
    * May be null; every operation except the fallback in refreshStates then does nothing.
    */
   private final GraphHierarchy tree;

   /* providers replaced on install, put back on uninstall */
   private DataProvider savedGroups;
   private DataProvider savedParentIds;
   private DataProvider savedNodeIds;
   private DataProvider savedInsets;
   private DataProvider savedLayout;

   /* nodes whose auto-bounds feature was already off */
   private HashMap alreadyOffNodes;

   private boolean enabled;

   public GraphStateSaver( TileListener view ) {
      this.view = view;
      this.tree = GraphHierarchy.getHierarchy( view );
   }

   public final TileListener getView() {
      return( view );
   }

   public final GraphHierarchy getTree() {
      return( tree );
   }

   public boolean isEnabled() {
      return( enabled );
   }

   public void setEnabled( boolean enabled ) {
      this.enabled = enabled;
   }

   /**
    *  replaces the group, node id and parent id providers, keeping the previous ones.
    * */
   public void saveState() {
      // Each call overwrites the backups. A second call before restoreState would back up this
      // saver's own providers and lose the originals.
      if( tree != null ) {
         // savedGroups backs up GROUP_KEY, savedParentIds PARENT_ID_KEY and savedNodeIds
         // NODE_ID_KEY; restoreState uses the same pairing.
         savedGroups = view.getDataProvider( GroupingKeys.GROUP_KEY );
         savedParentIds = view.getDataProvider( GroupingKeys.PARENT_ID_KEY );
         savedNodeIds = view.getDataProvider( GroupingKeys.NODE_ID_KEY );
         if( savedGroups != null ) {
            view.removeDataProvider( GroupingKeys.GROUP_KEY );
         }
         if( savedParentIds != null ) {
            view.removeDataProvider( GroupingKeys.PARENT_ID_KEY );
         }
         if( savedNodeIds != null ) {
            view.removeDataProvider( GroupingKeys.NODE_ID_KEY );
         }
         view.addDataProvider( GroupingKeys.GROUP_KEY, createSelectionModel( view ) );
         view.addDataProvider( GroupingKeys.NODE_ID_KEY, tree.getNodeIdProvider() );
         view.addDataProvider( GroupingKeys.PARENT_ID_KEY, tree.getParentIdProvider() );
      }
   }

   /**
    *  selection model - highlight by default.
    *
    * */
   protected DataProvider createSelectionModel(TileListener view) {
      return( createHighlightModel( view, tree ) );
   }

   /**
    *  when enabled, marks only the nodes flagged by the tree's provider
    *  that have children; otherwise returns that provider.
    * */
   protected DataProvider createHighlightModel( TileListener view, GraphHierarchy tree ) {
      // The enabled map is a snapshot taken now and does not follow later changes. A flagged node
      // with no children maps to false.
      DataProvider groupNodes = tree.getGroupNodeProvider();
      if( !isEnabled() || groupNodes == null ) {
         return( groupNodes );
      }
      NodeMap model = Maps.createNodeMap();
      for( NodeCursor i = view.nodes();
         i.ok(); i.next() ) {
         Node n = i.node();
         model.setBool( n, groupNodes.getBool( n )
            && tree.getChildren( n ).size() > 0 );
      }
      return( model );
   }

   /**
    *  installs the insets provider, keeping the previous one.
    * */
   public void applyLayers() {
      if( tree != null ) {
         savedInsets = view.getDataProvider( GroupingKeys.INSETS_KEY );
         view.addDataProvider( GroupingKeys.INSETS_KEY, createLayerModel( view, tree ) );
      }
   }

   /**
    *  creates the insets provider.
    */
   protected DataProvider createLayerModel(TileListener view, GraphHierarchy tree) {
      return new InsetsProvider(this, view);
   }

   /**
    *  insets of the node's auto-bounds feature, or null if it has none.
    *
    */
   protected Rect findSizeMap(TileListener view, Node n) {
		// Null when the node's realizer has no auto-bounds feature.
		AutoBoundsFeature feature = view.getRealizer( n ).getAutoBoundsFeature();
		if ( feature == null )
			return ( null );
		return ( feature.getInsets() );
   }

   /**
    *  installs the layout provider, keeping the previous one.
    * */
   public void applyLayout() {
      if( tree != null ) {
         savedLayout = view.getDataProvider( GroupingKeys.LAYOUT_KEY );
         view.addDataProvider( GroupingKeys.LAYOUT_KEY, createLayoutModel( view, tree ) );
      }
   }

   /**
    *  creates the layout provider.
    *
    */
   protected DataProvider createLayoutModel(TileListener view, GraphHierarchy tree) {
      return new LayoutProvider( view );
   }

   /**
    *  toggles enabled auto-bounds features off and on to refresh them.
    */
   public void refreshStates() {
      // With a tree, only tree nodes present in this view are refreshed; without one, every view
      // node is. Disabled features stay off.
      if( tree != null ) {
         for( final Iterator it = tree.nodeIterator();
               it.hasNext(); ) {
            final Node node = (Node) it.next();
            if( view.contains( node ) ) {
               AutoBoundsFeature feature =
                  view.getRealizer( node ).getAutoBoundsFeature();
               if( feature != null && feature.isEnabled() ) {
                  feature.setEnabled( false );
                  feature.setEnabled( true );
               }
            }
         }
         return;
      }
      for( NodeCursor it = view.nodes();
            it.ok(); it.next() ) {
         Node n = it.node();
         AutoBoundsFeature feature =
            view.getRealizer( n ).getAutoBoundsFeature();
         if( feature != null && feature.isEnabled() ) {  /* force refresh */
            feature.setEnabled( false );
            feature.setEnabled( true );
         }
      }
   }

   /**
    *   puts back the providers replaced by saveState, removing those that
    *   were absent, then drops the backups.
    *
    */
   public void restoreState() {
      if( tree != null ) {
         if( savedGroups == null ) {
            view.removeDataProvider( GroupingKeys.GROUP_KEY );
         } else {
            view.addDataProvider( GroupingKeys.GROUP_KEY, savedGroups );
         }
         if( savedNodeIds == null ) {
            view.removeDataProvider( GroupingKeys.NODE_ID_KEY );
         } else {
            view.addDataProvider( GroupingKeys.NODE_ID_KEY, savedNodeIds );
         }
         if( savedParentIds == null ) {
            view.removeDataProvider( GroupingKeys.PARENT_ID_KEY );
         } else {
            view.addDataProvider( GroupingKeys.PARENT_ID_KEY, savedParentIds );
         }
         // Only these three backups are cleared; savedInsets and savedLayout are kept.
         savedGroups = savedParentIds = savedNodeIds = null;
      }
   }

   /**
    *  turns enabled auto-bounds features off, noting those already off.
    */
   public void enableHighlight() {
      if( tree != null ) {
         updateHighlight( true );
      }
   }

   /**
    *  puts back the previous insets provider, or removes it.
    * */
   public void restoreLayers() {
      if( tree != null ) {
         if( savedInsets != null ) {
            view.addDataProvider( GroupingKeys.INSETS_KEY, savedInsets );
         } else
            view.removeDataProvider( GroupingKeys.INSETS_KEY );
      }
   }

   /**
    *  puts back the previous layout provider, or removes it.
    */
   public void restoreLayout() {
      if( tree != null ) {
         if( savedLayout != null ) {
            view.addDataProvider( GroupingKeys.LAYOUT_KEY, savedLayout );
         } else
            view.removeDataProvider( GroupingKeys.LAYOUT_KEY );
      }
   }

   /**
    *  turns back on the auto-bounds features that enableHighlight turned off.
    */
   public void disableHighlight() {
      if( tree != null ) {
         updateHighlight( false );
      }
   }

   /**
    * "On" disables enabled features and records the nodes already off. "Off" re-enables all
    * unrecorded nodes, including nodes added since, and does nothing without a prior "on". Two
    * "on" calls in a row record every node, so "off" then re-enables none.
    */
   private void updateHighlight(boolean on) {
      if ( on ) {
         alreadyOffNodes = new HashMap();
      } else if ( alreadyOffNodes == null )
         return;
      for ( NodeCursor it = view.nodes();
            it.ok(); it.next() ) {
         Node n = it.node();
         AutoBoundsFeature feature =
            view.getRealizer( n ).getAutoBoundsFeature();
         if ( feature != null ) {
            if ( on ) {
               if( feature.isEnabled() ) {
                  feature.setEnabled( false );
               } else {
                  alreadyOffNodes.put( n, Boolean.TRUE );
               }
            } else { // off
               if( alreadyOffNodes.get( n ) != Boolean.TRUE ) {
                  feature.setEnabled( true );
               }
            }
         }
      }
      if( !on ) {
         alreadyOffNodes = null;
      }
   }

   /**
    *  do it all.  refresh, state, layers, highlight, layout.
    *
    */
   public void installAll() {
      // Refreshing must come before enableHighlight, because refresh only toggles features that
      // are still enabled.
      if( tree != null ) {
         refreshStates();
         saveState();
         applyLayers();
         enableHighlight();
         applyLayout();
      }
   }

   /**
    *  undo it all.  highlight off, layers off, state restored, layout off.
    *
    */
   public void uninstallAll() {
      // Highlight is undone first so recorded nodes are re-enabled before the providers change.
      if( tree != null ) {
         disableHighlight();
         restoreLayers();
         restoreState();
         restoreLayout();
      }
   }
}
