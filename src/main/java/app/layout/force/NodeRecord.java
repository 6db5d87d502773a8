package app.layout.force;

/**
 * What is recorded about a node: whether it is selected.
 */
interface NodeRecord {
   /**
    * Selection is the only value this record gives for a node.
    */
   boolean isSelected();
}
