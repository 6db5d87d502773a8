package app.layout.force;

import app.graph.Node;
import app.layout.force.grid.NodeGrid;

/**
 * A layout along one axis together with the grid its nodes are partitioned into.
 */
interface LayoutData {
   NodeGrid getPartition();

   Axis getLayout();

   /**
    * Where each node lies along the axis.
    */
   interface Axis {
      double getStart(Node node);

      double getCenter(Node node);

      double getSize(Node node);
   }
}
