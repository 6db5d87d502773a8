package app.layout.force;

/**
 * Moves a node under the force that acts on it.
 */
interface LayoutFeedback {
   /**
    * Takes the editor rather than the read-only state, so implementations can move the node.
    */
   void move(NodeEditor node, Position3 force, LayoutRunContext context);
}
