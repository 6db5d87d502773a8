package app.layout;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Node;
import app.util.Marker;

import java.util.Comparator;

/**
 * Comparator to sort edges according to the order values that the node
 * order data provider holds for their target nodes.
 */
public class NodeOrderComparator implements Comparator, Marker
{
  public static final Object NODE_ORDER_KEY = "y.layout.tree.TreeLayouter.NODE_ORDER_DPKEY";
  
  
  /**
   * Without an order provider every pair compares equal; a node whose value is not Comparable
   * sorts before one whose value is.
   */
  public int compare(final Object o1, final Object o2) {
    final Edge e1 = (Edge) o1, e2 = (Edge) o2; 
    final Node n1 = e1.target(), n2 = e2.target();

    final DataProvider orderMap  = n1.getGraph().getDataProvider(NODE_ORDER_KEY);
    if (orderMap == null) {
      return 0;
    }

    final Object r1 = orderMap.get(n1);
    final Object r2 = orderMap.get(n2);

    if (r1 instanceof Comparable)
    {
      if (r2 instanceof Comparable)
      {
        // Both values must be mutually comparable, otherwise compareTo can throw.
        return ((Comparable) r1).compareTo(r2);
      }
      else return 1;
    }
    else if (r2 instanceof Comparable) return -1;
    else return 0;
  }
}
