package app.layout.force;

/**
 * Gives center positions and a group index for a vertex.
 */
interface NodeGeometry {
   double getCenterX(app.base.Vertex vertex);

   double getCenterY(app.base.Vertex vertex);

   int getGroupIndex(app.base.Vertex vertex);
}
