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
      boolean flag = GraphHierarchy.debug;
      // Types 12 and 13 are forwarded as hierarchy types 10 and 11 with no graph or data.
      switch (e.getType()) {
         case 12 -> {
            this.owner.fireEvent(new HierarchyEvent(this.owner, (byte) 10, null, null));}
         case 13 -> {
            this.owner.fireEvent(new HierarchyEvent(this.owner, (byte) 11, null, null));}
         // A group node is ungrouped first so its children are released before it becomes a normal
         // node. Its edges are removed only after any regrouping.
         case 2 -> {
            Node newNode = (Node)e.getData();
            if( owner.isGroupNode( newNode ) ) {
               NodeCursor children = owner.getChildren( newNode );
               owner.ungroupNodes( new NodeList( children ) );
               owner.convertToNormalNode( newNode );
            }
            Node parentNode = owner.getParentNode( newNode );
            if( owner.isGroupNode( parentNode ) )
               owner.assignToGroup( new NodeList( newNode ), owner.getAnchorNode( e.getGraph() ) );
            GraphHierarchy.pathStepFor(owner,e.getGraph()).removeEdgesTo((Node)e.getData());
            owner.fireEvent( new HierarchyEvent( owner, (byte) 1, e.getGraph(), e.getData() ) );
         }
         // The tree node is looked up before its map entry is dropped; the reverse order would
         // lose it.
         case 3 -> {
            Node oldNode = (Node)e.getData();
            Node tndoomed = (Node) (GraphHierarchy.treeNodeMap(owner).get(oldNode));
            GraphHierarchy.treeGraph(owner).removeNode(tndoomed);
            GraphHierarchy.treeNodeMap(owner).remove(oldNode);
         }
         // Creates a mirror tree node, maps it both ways, and links it with an edge from the tree
         // node of its graph to the new node.
         case 0, 6 -> {
            Graph md = e.getGraph();
            Node node0 = (Node)e.getData();
            Node parent = (Node) (GraphHierarchy.graphTreeNodeMap(owner).get(md));
            Node p2 = GraphHierarchy.treeGraph(owner).createNode();
            GraphHierarchy.treeNodeMap(owner).put(node0,p2);
            GraphHierarchy.graphNodeMap(owner).set(p2,node0);
            GraphHierarchy.treeGraph(owner).createEdge(parent,p2);
            owner.fireEvent( new HierarchyEvent( owner, (byte) 0, e.getGraph(), e.getData() ) );
         }
         // An empty path is ignored. Only the top-level nodes of the path are moved, and their
         // descendants come with them.
         case 11 -> {
            NodeList path = (NodeList)e.getData();
            if( path.size() > 0 ) {
               Graph pn = path.firstNode().getGraph();
               Graph m = e.getGraph();
               Node pnr = owner.getAnchorNode( pn );
               Node mr = owner.getAnchorNode( m );
               // When m's anchor is an ancestor, nodes hang under pnr's tree node and only folders
               // get the flag. Otherwise they hang under the parent of m's anchor, and groups are
               // flagged too.
               if( owner.isAncestor( mr, pnr ) ) {
                  Node tn = GraphHierarchy.treeNodeFor(owner,pnr);
                  NodeList tpath = GraphHierarchy.topLevelNodes(owner,path);
                  NodeCursor iter = tpath.nodes();
                  while( iter.ok() ) {
                     Node node1 = iter.node();
                     Node tnode1 = GraphHierarchy.treeNodeFor(owner,node1);
                     Edge tpasser = tnode1.lastInEdge();
                     GraphHierarchy.moveTreeNode(owner,tnode1,tn,tpasser,owner.isFolderNode(node1));
                     iter.next();
                  }
                  owner.fireEvent( new HierarchyEvent( owner, (byte) 3,
                        GraphHierarchy.innerGraphFor( owner, GraphHierarchy.graphNodeFor( owner, tn ) ), tpath ) );
               } else {
                  Node tn = GraphHierarchy.treeNodeFor( owner, owner.getParentNode( mr ) );
                  NodeList tpath = GraphHierarchy.topLevelNodes(owner,path);
                  NodeCursor iter = tpath.nodes();
                  while( iter.ok() ) {
                     Node node1 = iter.node();
                     Node tnode1 = GraphHierarchy.treeNodeFor(owner,node1);
                     Edge tpasser = tnode1.lastInEdge();
                     GraphHierarchy.moveTreeNode(owner,tnode1,tn,tpasser,owner.isFolderNode(node1) || owner.isGroupNode( node1 ));
                     iter.next();
                  }
                  owner.fireEvent( new HierarchyEvent( owner, (byte) 3, m, tpath ) );
               }
            }
         }
         default ->
         {}
      }
   }
}
