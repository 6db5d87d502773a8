/*
 * Gives a vertex's center coordinates and an integer group index.
 */
package app.layout.force;

interface NodeGeometry {
   double getCenterX(app.graph.Node vertex);

   double getCenterY(app.graph.Node vertex);

   int getGroupIndex(app.graph.Node vertex);
}
