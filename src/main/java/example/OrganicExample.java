/*
 * Builds a graph of five nodes and five edges, runs the organic layouter on it once, then prints
 * each node's index and its center after the layout.
 */
package example;

import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.force.OrganicLayouter;
import graph.routing.GraphLayout;

/**
 * Builds a small graph, lays it out with the organic layouter and prints where its nodes ended.
 */
public class OrganicExample {
   public static void main(String[] args) {
      GraphLayout graph = new GraphLayout();
      Node[] nodes = new Node[5];
      for (int i = 0; i < nodes.length; i++) {
         nodes[i] = graph.createNode();
      }
      // Edges 0→1→2→0 form a triangle, and 2→3→4 hangs a two-node chain off node 2.
      graph.createEdge(nodes[0], nodes[1]);
      graph.createEdge(nodes[1], nodes[2]);
      graph.createEdge(nodes[2], nodes[0]);
      graph.createEdge(nodes[2], nodes[3]);
      graph.createEdge(nodes[3], nodes[4]);

      new OrganicLayouter().doLayout(graph);

      for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
         // Centers are printed to one decimal.
         System.out.printf("node %d at (%.1f, %.1f)%n", c.node().getIndex(), graph.getCenterX(c.node()), graph.getCenterY(c.node()));
      }
   }
}
