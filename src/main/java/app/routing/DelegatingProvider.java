/*
 * Answers layout queries for a graph by preferring a second LayoutProvider for the nodes and edges
 * that existed when it was built, and the graph's own realizers for everything else. The
 * constructor records the graph's current nodes and edges as keys in weak maps. Each getter checks
 * that record, asks the delegate, and falls back to the graph when the element is not recorded or
 * the delegate throws NullPointerException. getBoundingBox merges the delegate's box with the
 * bounds of the elements outside the record.
 */
package app.routing;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import D.layout.EdgeLabelLayout;
import D.layout.EdgeLayout;
import D.layout.LayoutProvider;
import D.layout.NodeLabelLayout;
import D.layout.NodeLayout;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

public final class DelegatingProvider implements LayoutProvider {
   /**
    * Keys are the nodes present at construction and values stay null, so only containsKey matters;
    * weak keys do not keep nodes reachable.
    */
   private final Map nodeOverrides;
   private Map edgeOverrides;
   private final app.graph.TileListener graph;
   private final LayoutProvider delegate;

   public DelegatingProvider(app.graph.TileListener graph, LayoutProvider delegate) {
      boolean flag = NodeRealizer.flag;
      this.graph = graph;
      this.delegate = delegate;
      this.nodeOverrides = new WeakHashMap();
      NodeCursor nodes = graph.nodes();

      // With NodeRealizer.flag false, every node is registered and then the edge map is created;
      // the edge map has to exist before the edge loop below fills it.
      while(true) {
         if (nodes.ok()) {
            try {
               this.nodeOverrides.put(nodes.node(), null);
               nodes.next();
            } catch (NullPointerException e) {
               throw e;
            }

            if (!flag) {
               continue;
            }

            if (flag) {
               break;
            }
         }

         this.edgeOverrides = new WeakHashMap();
         break;
      }

      EdgeCursor edges = graph.edges();

      while(edges.ok()) {
         this.edgeOverrides.put(edges.edge(), null);
         edges.next();
         if (flag) {
            break;
         }
      }

   }

   /**
    * Example: for a node registered at construction the delegate's realizer is returned; for a
    * node added later, or when the delegate throws NullPointerException, the graph's realizer is
    * returned.
    */
   public NodeLayout getNodeRealizer(Object node) {
      if (this.nodeOverrides.containsKey(node)) {
         try {
            return this.delegate.getNodeRealizer(node);
         } catch (NullPointerException e) {
            ;
         }
      }

      return this.graph.getNodeRealizer(node);
   }

   public EdgeLayout getEdgeRealizer(Object edge) {
      if (this.edgeOverrides.containsKey(edge)) {
         try {
            return this.delegate.getEdgeRealizer(edge);
         } catch (NullPointerException e) {
            ;
         }
      }

      return this.graph.getEdgeRealizer(edge);
   }

   public NodeLabelLayout[] getNodeLabels(Object node) {
      if (this.nodeOverrides.containsKey(node)) {
         try {
            return this.delegate.getNodeLabels(node);
         } catch (NullPointerException e) {
            ;
         }
      }

      return this.graph.getNodeLabels(node);
   }

   public EdgeLabelLayout[] getEdgeLabels(Object edge) {
      if (this.edgeOverrides.containsKey(edge)) {
         try {
            return this.delegate.getEdgeLabels(edge);
         } catch (NullPointerException e) {
            ;
         }
      }

      return this.graph.getEdgeLabels(edge);
   }

   public Rectangle getBoundingBox() {
      boolean flag = NodeRealizer.flag;
      // The delegate's rectangle is grown in place by the addBoundsTo and addPathBoundsTo calls
      // below and is itself the result.
      Rectangle boundingBox = this.delegate.getBoundingBox();
      NodeCursor nodes = this.graph.nodes();

      while(true) {
         if (nodes.ok()) {
            try {
               try {
                  if (flag) {
                     break;
                  }

                  // Only nodes added after construction are merged here; registered nodes
                  // contribute only through the delegate's box.
                  if (!this.nodeOverrides.containsKey(nodes.node())) {
                     this.graph.getRealizer(nodes.node()).addBoundsTo(boundingBox);
                  }
               } catch (NullPointerException e) {
                  throw e;
               }

               nodes.next();
            } catch (NullPointerException e) {
               throw e;
            }

            if (!flag) {
               continue;
            }
         }

         break;
      }

      EdgeCursor edges = this.graph.edges();

      while(edges.ok()) {
         try {
            if (!this.edgeOverrides.containsKey(edges.edge())) {
               this.graph.getRealizer(edges.edge()).addPathBoundsTo(boundingBox);
            }
         } catch (NullPointerException e) {
            throw e;
         }

         edges.next();
         if (flag) {
            break;
         }
      }

      return boundingBox;
   }
}
