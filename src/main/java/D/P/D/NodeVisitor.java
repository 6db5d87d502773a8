package D.P.D;

import app.graph.Node;

/**
 * Told of each node a traversal visits.
 */
public interface NodeVisitor {
   /**
    * Called once for each node the traversal reaches, with that node.
    */
   void visitNode(Node node);
}
