package D.layout;

import java.awt.Rectangle;

/**
 * Hands out the layouts of the nodes, edges and labels of a graph, and the box around them.
 */
public interface LayoutProvider {
   /**
    * Nodes and edges arrive typed Object; the provider casts them to its own types.
    */
   NodeLayout getNodeRealizer(Object node);

   EdgeLayout getEdgeRealizer(Object edge);

   NodeLabelLayout[] getNodeLabels(Object node);

   EdgeLabelLayout[] getEdgeLabels(Object edge);

   Rectangle getBoundingBox();
}
