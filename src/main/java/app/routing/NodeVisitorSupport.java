package app.routing;

import D.P.D.NodeVisitor;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Walks the nodes reachable from a start node along out edges, depth first, each node once.
 */
public class NodeVisitorSupport {
   public void visit(Node start, NodeVisitor visitor) {
      // A fresh seen set per call, so separate walks never affect each other.
      visit(start, visitor, new HashSet<>());
   }

   private void visit(Node node, NodeVisitor visitor, Set<Node> seen) {
      // add answers false for a node already seen, which ends cycles and skips shared successors.
      if (seen.add(node)) {
         visitor.visitNode(node);
         for (NodeCursor c = node.successors(); c.ok(); c.next()) {
            // Recursion depth follows the length of the current path, so a long chain needs an
            // equally deep call stack.
            visit(c.node(), visitor, seen);
         }
      }
   }

   /**
    * The nodes a walk from the start visits, in visit order.
    */
   public List<Node> collect(Node start) {
      ArrayList nodes = new ArrayList();
      visit(start, new NodeCollector(this, nodes));
      return nodes;
   }
}
