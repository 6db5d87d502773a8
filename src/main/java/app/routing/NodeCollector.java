/*
 * Collects visited nodes by appending each one, in visit order, to the list supplied at
 * construction; the caller keeps that list and reads the results from it.
 */
package app.routing;

import D.P.D.NodeVisitor;
import app.graph.Node;
import java.util.ArrayList;

class NodeCollector implements NodeVisitor {
   private final ArrayList nodes;
   private final NodeVisitorSupport owner;

   NodeCollector(NodeVisitorSupport support, ArrayList list) {
      this.owner = support;
      this.nodes = list;
   }

   public void visitNode(Node n) {
      this.nodes.add(n);
   }
}
