package app.routing;

import app.graph.TileListener;

import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A view of a graph of a given size; its zoom is kept in tenths of a percent and reported to
 * property change listeners as "percent".
 */
public class GraphView extends ViewBase {
   private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
   private final TileListener graph;
   private int width;
   private int height;
   /**
    * 1000 stands for 100 percent, so 500 is half size.
    */
   private int percent = 1000;

   public GraphView(TileListener graph) {
      this.graph = graph;
   }

   public TileListener getGraph() {
      return graph;
   }

   public void setSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public int getPercent() {
      return percent;
   }

   public void setPercent(int percent) {
      int old = this.percent;
      this.percent = percent;
      // PropertyChangeSupport sends no event when the old and new values are equal.
      listeners.firePropertyChange("percent", old, percent);
   }

   /**
    * Zooms so that the whole graph fits the view.
    */
   public void fitToWindow() {
      Rectangle box = graph.getBoundingBox();
      // An empty or flat graph box leaves the zoom as it is, so there is no division by zero.
      if (box.width > 0 && box.height > 0) {
         // The smaller ratio makes both sides fit. For example, a view of 500 by 300 and a box of
         // 1000 by 400 give min(0.5, 0.75), which is 500. The result is truncated toward zero.
         setPercent((int) (1000 * Math.min((double) width / box.width, (double) height / box.height)));
      }
   }

   public void actualSize() {
      setPercent(1000);
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
      listeners.addPropertyChangeListener(listener);
   }
}
