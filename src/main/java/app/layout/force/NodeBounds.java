/*
 * Node geometry taken from LayoutData: the group index comes from the node's partition cell, and
 * the two coordinate methods give the start and end of the node's span. With a NodeSize the span
 * is centred on the layout centre; otherwise it runs from the layout start over the layout size.
 */
package app.layout.force;

import app.geom.NodeSize;
import app.graph.Node;
import app.graph.DataProvider;

class NodeBounds implements NodeGeometry
{
   private final LayoutData data;
   private final DataProvider sizes;

   NodeBounds(LayoutData data, DataProvider sizes)
   {
      this.data = data;
      this.sizes = sizes;
   }

   public int getGroupIndex(Node node)
   {
      return data.getPartition().getCell(node).getGroup().getIndex();
   }

   public double getCenterX(Node node)
   {
      NodeSize size = sizes == null ? null : (NodeSize)sizes.get(node);
      if (size != null)
      {
         // Example: a centre of 100 and an extent of 40 give 80 here and 120 in getCenterY.
         return data.getLayout().getCenter(node) - size.getExtent() / 2;
      }
      else
      {
         return data.getLayout().getStart(node);
      }
   }

   public double getCenterY(Node node)
   {
      NodeSize size = sizes == null ? null : (NodeSize)sizes.get(node);
      if (size != null)
      {
         return data.getLayout().getCenter(node) + size.getExtent() / 2;
      }
      else
      {
         return data.getLayout().getStart(node) + data.getLayout().getSize(node);
      }
   }
}
