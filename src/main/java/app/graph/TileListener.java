package app.graph;

import D.layout.EdgeLabelLayout;
import D.layout.EdgeLayout;
import D.layout.LayoutProvider;
import D.layout.NodeLabelLayout;
import D.layout.NodeLayout;
import app.routing.EdgeRealizer;
import app.routing.NodeRealizer;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A graph as views show it: every node and edge has a realizer that draws it, nodes can be
 * selected, and the views that show the graph are told to update.
 */
public class TileListener extends Graph implements LayoutProvider {
   private final NodeMap nodeRealizers = new NodeMap();
   private final EdgeMap edgeRealizers = new EdgeMap();
   private final Set<Node> selection = new HashSet<>();
   private final List<SelectionListener> selectionListeners = new ArrayList<>();
   private final List<ChangeListener> views = new ArrayList<>();

   public NodeRealizer getRealizer(Node node) {
      NodeRealizer realizer = (NodeRealizer) nodeRealizers.get(node);
      // A realizer is made on first request and kept, so every later call returns the same one.
      if (realizer == null) {
         realizer = new NodeRealizer(this);
         nodeRealizers.put(node, realizer);
      }
      return realizer;
   }

   public EdgeRealizer getRealizer(Edge edge) {
      EdgeRealizer realizer = (EdgeRealizer) edgeRealizers.get(edge);
      if (realizer == null) {
         // The edge realizer holds its ends' realizers, which are created here first if they are
         // missing.
         realizer = new EdgeRealizer(getRealizer(edge.source()), getRealizer(edge.target()));
         edgeRealizers.put(edge, realizer);
      }
      return realizer;
   }

   public boolean isSelected(Node node) {
      return selection.contains(node);
   }

   /**
    * Changes the selection state of the node; the selection listeners hear of a change.
    */
   public void setSelected(Node node, boolean selected) {
      // add and remove report whether anything changed, so setting a state the node already has
      // fires nothing.
      if (selected ? selection.add(node) : selection.remove(node)) {
         SelectionEvent event = new SelectionEvent(this, node);
         for (SelectionListener listener : new ArrayList<>(selectionListeners)) {
            listener.onGraph2DSelectionEvent(event);
         }
      }
   }

   public void addSelectionListener(SelectionListener listener) {
      selectionListeners.add(listener);
   }

   /**
    * Registers a view; updateViews tells it to update.
    */
   public void addView(ChangeListener view) {
      views.add(view);
   }

   public void updateViews() {
      ChangeEvent event = new ChangeEvent(this);
      for (ChangeListener view : new ArrayList<>(views)) {
         view.stateChanged(event);
      }
   }

   public NodeLayout getNodeRealizer(Object node) {
      // Passing anything but a Node throws ClassCastException.
      return getRealizer((Node) node);
   }

   public EdgeLayout getEdgeRealizer(Object edge) {
      return getRealizer((Edge) edge);
   }

   /**
    * Nodes of a view graph carry no labels.
    */
   public NodeLabelLayout[] getNodeLabels(Object node) {
      return new NodeLabelLayout[0];
   }

   public EdgeLabelLayout[] getEdgeLabels(Object edge) {
      return new EdgeLabelLayout[0];
   }

   /**
    * The box around all node realizers and edge paths; empty at the origin for an empty graph.
    */
   public Rectangle getBoundingBox() {
      Rectangle box = null;
      for (NodeCursor c = nodes(); c.ok(); c.next()) {
         if (box == null) {
            // The first node's bounds seed the box; adding them again afterwards leaves the box
            // unchanged.
            box = getRealizer(c.node()).getBounds();
         }
         getRealizer(c.node()).addBoundsTo(box);
      }
      // With no nodes, the box starts as an empty Rectangle at the origin.
      box = box == null ? new Rectangle() : box;
      for (EdgeCursor c = edges(); c.ok(); c.next()) {
         getRealizer(c.edge()).addPathBoundsTo(box);
      }
      return box;
   }
}
