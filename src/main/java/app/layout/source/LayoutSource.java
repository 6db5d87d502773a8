package app.layout.source;

/**
 * Where a layout takes a node from: a reference to it and its layout node.
 */
public interface LayoutSource {
   /**
    * References are compared with equals, not by identity.
    */
   NodeRef getNodeRef();

   LayoutNode getLayoutNode();
}
