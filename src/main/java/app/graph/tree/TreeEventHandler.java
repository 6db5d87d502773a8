/*
 * Keeps GraphHierarchy's mirror tree graph in step with graph events and fires a HierarchyEvent
 * for each handled case, except POST_NODE_REMOVAL and an empty subgraph move. Node removal is
 * split in two. Before removal, group membership and inter-edges are cleaned up while the node is
 * still in its graph. After removal, the mirror tree node and its map entry are deleted. Creation
 * and reinsertion add a mirror node. A subgraph move reattaches the mirror nodes of the moved
 * top-level nodes under a new parent.
 */
package app.graph.tree;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;

/**
 * Keeps the hierarchy tree in step with graph events.
 */
class TreeEventHandler implements GraphListener {

   private final GraphHierarchy owner;

   TreeEventHandler(GraphHierarchy owner) {
      this.owner = owner;
   }

   /*  From GraphListener */
   public void onGraphEvent(GraphEvent e) {
      // Arrow cases do not fall through, so each event type runs only its own block.
      switch (e.getType()) {
         case GraphEvent.PRE_EVENT -> {
            this.owner.fireEvent(new HierarchyEvent(this.owner, (byte) 10, null, null));}
         case GraphEvent.POST_EVENT -> {
            this.owner.fireEvent(new HierarchyEvent(this.owner, (byte) 11, null, null));}
         case GraphEvent.PRE_NODE_REMOVAL -> {
            Node removedNode = (Node)e.getData();
            // A group being removed first has its children ungrouped and is turned into a normal
            // node.
            if( owner.isGroupNode( removedNode ) ) {
               NodeCursor children = owner.getChildren( removedNode );
               owner.ungroupNodes( new NodeList( children ) );
               owner.convertToNormalNode( removedNode );
            }
            Node parentNode = owner.getParentNode( removedNode );
            // A node inside a group is first reassigned to the anchor node of the event's graph.
            if( owner.isGroupNode( parentNode ) )
               owner.assignToGroup( new NodeList( removedNode ), owner.getAnchorNode( e.getGraph() ) );
            // Removes the edges whose inter-edge ends at this node, climbing through the enclosing
            // graphs.
            GraphHierarchy.pathStepFor(owner,e.getGraph()).removeEdgesTo((Node)e.getData());
            owner.fireEvent( new HierarchyEvent( owner, (byte) 1, e.getGraph(), e.getData() ) );
         }
         case GraphEvent.POST_NODE_REMOVAL -> {
            Node oldNode = (Node)e.getData();
            // The map entry is read before the tree node is removed and dropped only afterwards.
            Node treeNode = (Node) (GraphHierarchy.treeNodeMap(owner).get(oldNode));
            GraphHierarchy.treeGraph(owner).removeNode(treeNode);
            GraphHierarchy.treeNodeMap(owner).remove(oldNode);
         }
         // Creates a mirror tree node, maps it both ways, and links it with an edge from the tree
         // node of its graph to the new node.
         case GraphEvent.NODE_CREATION, GraphEvent.NODE_REINSERTION -> {
            Graph graph = e.getGraph();
            Node newNode = (Node)e.getData();
            // The tree node of the event's graph becomes the parent of the new mirror node.
            Node parent = (Node) (GraphHierarchy.graphTreeNodeMap(owner).get(graph));
            Node treeNode = GraphHierarchy.treeGraph(owner).createNode();
            GraphHierarchy.treeNodeMap(owner).put(newNode,treeNode);
            GraphHierarchy.graphNodeMap(owner).set(treeNode,newNode);
            GraphHierarchy.treeGraph(owner).createEdge(parent,treeNode);
            owner.fireEvent( new HierarchyEvent( owner, (byte) 0, e.getGraph(), e.getData() ) );
         }
         case GraphEvent.SUBGRAPH_MOVED -> {
            NodeList path = (NodeList)e.getData();
            // An empty path does nothing and fires no event.
            if( path.size() > 0 ) {
               // The destination is the graph of the path's first node; the source is the event's
               // graph.
               Graph toGraph = path.firstNode().getGraph();
               Graph fromGraph = e.getGraph();
               Node toAnchor = owner.getAnchorNode( toGraph );
               Node fromAnchor = owner.getAnchorNode( fromGraph );
               // When fromAnchor is an ancestor, nodes hang under toAnchor's tree node and only
               // folders get the flag. Otherwise they hang under the parent of fromAnchor, and
               // groups are flagged too.
               if( owner.isAncestor( fromAnchor, toAnchor ) ) {
                  Node parentTreeNode = GraphHierarchy.treeNodeFor(owner,toAnchor);
                  // Only the nodes returned by topLevelNodes are moved, each passed with its last
                  // in-edge and a flag.
                  NodeList topNodes = GraphHierarchy.topLevelNodes(owner,path);
                  NodeCursor iter = topNodes.nodes();
                  while( iter.ok() ) {
                     Node child = iter.node();
                     Node childTreeNode = GraphHierarchy.treeNodeFor(owner,child);
                     Edge parentEdge = childTreeNode.lastInEdge();
                     GraphHierarchy.moveTreeNode(owner,childTreeNode,parentTreeNode,parentEdge,owner.isFolderNode(child));
                     iter.next();
                  }
                  owner.fireEvent( new HierarchyEvent( owner, (byte) 3,
                        GraphHierarchy.innerGraphFor( owner, GraphHierarchy.graphNodeFor( owner, parentTreeNode ) ), topNodes ) );
               } else {
                  Node parentTreeNode = GraphHierarchy.treeNodeFor( owner, owner.getParentNode( fromAnchor ) );
                  NodeList topNodes = GraphHierarchy.topLevelNodes(owner,path);
                  NodeCursor iter = topNodes.nodes();
                  while( iter.ok() ) {
                     Node child = iter.node();
                     Node childTreeNode = GraphHierarchy.treeNodeFor(owner,child);
                     Edge parentEdge = childTreeNode.lastInEdge();
                     GraphHierarchy.moveTreeNode(owner,childTreeNode,parentTreeNode,parentEdge,owner.isFolderNode(child) || owner.isGroupNode( child ));
                     iter.next();
                  }
                  // Here the event names the source graph instead.
                  owner.fireEvent( new HierarchyEvent( owner, (byte) 3, fromGraph, topNodes ) );
               }
            }
         }
         // Other event types are ignored.
         default ->
         {}
      }
   }
}
