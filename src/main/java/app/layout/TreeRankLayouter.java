package app.layout;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;

public class TreeRankLayouter extends LayoutStrategy
{
  /**
   * The layout context of the current run.
   */
  private LayoutContext context; 

  /**
   * The root of the subtree that will be layouted.
   */
  private Node rootNode;
  
  
  public TreeRankLayouter() {
    // do nothing.
  }

  /**
   * Hook method that does the actual work.
   */
  public void layout(final Node _node, final Contour _upArc,
      final Contour _downArc, final Contour[] _nodeContours, final LayoutContext _dgl)
  {
    //store layout-context for later references.
    rootNode = _node;
    context = _dgl;
    
    //layout subtree
    placeChildren(new NodeList(_node.successors()).toNodeArray(), _upArc, _downArc, _nodeContours);
    
    // notify the layout done
    _dgl.setFinished(true);
  }

  
  
  /**
   * Tries every x from the last entry of the first child's upper contour up to the first finite
   * offset, never below the root's x, and places wherever the offsets fall inside the context's
   * maximum bounds.
   */
  private void placeChildren(final Node[] _children,
      final Contour _upArc, final Contour _downArc, final Contour[] _nodeContours)
  {
    // Only the first child's contours are read below, so a node without children places nothing.
    if(_children.length == 0)
      return;
    Contour[] upComplex = new Contour[_children.length];
    Contour[] downComplex = new Contour[_children.length];
    context.computeContours(_children, downComplex, upComplex);
    int varX, rootY, minY;

    final Point rootPos = context.getPosition(rootNode);
    int rootX =  (int)rootPos.getX();
    rootY = (int)rootPos.getY();
    // With root x 4 and a last contour value of 7, the scan starts at 7; if the first finite
    // offset is 9, it ends at 9 inclusive.
    int startX = Math.max(rootX, upComplex[0].get(upComplex[0].size() - 1));
    int endX = Math.max(rootX, getFirstOffset(upComplex[0])) + 1;
    
    for(int x = startX; x < endX; x++)
    {
      varX = rootX;
      minY = context.getOffset(_children[0], x, downComplex[0]) + rootY;
      if(minY < context.getMaxY())
        varX = Math.max(varX, upComplex[0].get(minY - rootY));
      if(minY < context.getMaxY()&& varX < context.getMaxX() && varX <= x)
        tryPlacement(minY, varX, _downArc, _upArc, _nodeContours);
    }
  }

  /**
   * Returns the first offset of the given complex that is not
   * Integer.MAX_VALUE, but at least 0.
   */
  private static int getFirstOffset(final Contour _complex) {
    for(int i = 0; i < _complex.size(); i++) {
      if(_complex.get(i) != Integer.MAX_VALUE)
        return Math.max(0, _complex.get(i));
    }
    return 0;
  }
  
  public void placeNode(final Node _node, final Point _minBox, final LayoutContext _dgl)
  {
    //fetch data
    final Contour[] nodeDesc = _dgl
        .getContours(_node);
    final Contour nodeContour = _dgl.getContour(_node);
    final Point parentPos = _dgl.getPosition(_node.predecessors().node());

    final int minY = (int)Math.max(_minBox.getX(), parentPos.getX());
    final int offset = nodeDesc[this.contourIndex].get(minY);

    // Only an offset of exactly 3 makes the children take shifts from the subtree map.
    if(offset == 3){
      NodeMap subTreeNodes = _dgl.getSubtreeMap(minY,_node);
      for(NodeCursor j = _node.successors(); j.ok(); j.next()){
        Node child = j.node();
        _dgl.setShift(child,subTreeNodes.getInt(child));
      }
    }
    
    //set node pos
    _dgl.setOffset(_node, offset);

    //assign boundingbox-rectangle for this subgraph
    _dgl.setBounds(_node,
                               new Point(minY, nodeContour.get(minY)));
  }

  public int getPriority() {
    return 5;
  }  

}
