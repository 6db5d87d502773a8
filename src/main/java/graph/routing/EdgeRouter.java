/*
 * Layout stage that wraps a delegate and keeps route rectangles for edges and nodes in step with
 * it. doLayout, when enabled, first stores initial routes in layout properties as rectangles
 * relative to the source or node centre, then runs the delegate, then recomputes each route spec's
 * state and hitbox from those stored rectangles, and finally removes the properties it created and
 * hands the maps to the layout. The edgeRoutes and nodeRoutes fields carry maps made in one
 * doLayout call from createRoutes to restoreRoutes and are cleared there.
 */
package graph.routing;

import app.geom.Point;
import graph.geom.Rect;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.NodeMap;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.DataProvider;

import java.util.ArrayList;

public class EdgeRouter implements Layouter {

    /**
     * Makes doLayout build routes even with routeNewEdges off, and alone decides whether node
     * routes are built.
     */
    private boolean autoRouting = false;
    private boolean routeNewEdges = true;
    /**
     * Gates the node part of adjustEdgeRoutes; routeInnerEdges gates the edge part.
     */
    private boolean updateExistingRoutes = false;
    /**
     * When on, routeNodeSpec moves the stored node-relative rectangle back by the node centre
     * before recomputing.
     */
    private boolean centerEndpoints = false;
    private boolean routeInnerEdges = true;
    /**
     * Same role as centerEndpoints, but for edge routes and the source node centre.
     */
    private boolean snapToGrid = false;
    private LayoutStage delegate;
    private DataProvider sourceRouteMap;
    private NodeMap nodeRoutes;
    private DataProvider labelMap;
    /**
     * These two maps are non-null only between createRoutes and restoreRoutes, and only when this
     * router built them because the layout had no map under that key.
     */
    private EdgeMap edgeRoutes;
    /**
     * Applies the one-unit move-and-recentre step to node routes in createRoutes.
     */
    private boolean reverseDirections = false;
    /**
     * Applies the same step to edge routes in createRoutes, and PathFlipper.flip to stored edge
     * rectangles in routeEdgeSpec.
     */
    private boolean flipVertical = true;
    private boolean clipToBounds = true;

    @Override
    public void setDelegate(LayoutStage delegate) {
        this.delegate = delegate;
    }

    @Override
    public LayoutStage getDelegate() {
        return delegate;
    }

    @Override
    public void doLayout(GraphLayout layout) {
        if (delegate != null) {
            // createRoutes checks each flag again, so autoRouting alone builds node routes but no
            // edge routes.
            if (isRouteNewEdges() || isAutoRouting()) {
                createRoutes(layout);
            }
            delegate.doLayout(layout);
            // Adjustment reads node bounds after the delegate has run, and must come before
            // restoreRoutes, which removes the properties it reads.
            adjustEdgeRoutes(layout);
            restoreRoutes(layout);
        }
    }

    public boolean isClipToBounds() {
        return clipToBounds;
    }

    public void setClipToBounds(boolean clipToBounds) {
        this.clipToBounds = clipToBounds;
    }

    public boolean isReverseDirections() {
        return reverseDirections;
    }

    public void setReverseDirections(boolean reverseDirections) {
        this.reverseDirections = reverseDirections;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    @Override
    public boolean canLayout(GraphLayout layout) {
        // Without a delegate this stage reports it cannot lay out, matching doLayout doing nothing
        // in that case.
        return delegate != null ? delegate.canLayout(layout) : false;
    }

    private boolean hasSourceRouteMap() {
        return sourceRouteMap != null;
    }

    private void createRoutes(GraphLayout layout) {
        // A route map already present on the layout is left as it is and not rebuilt.
        DataProvider edgeRouteMap = layout.getProperty(RouteKeys.EDGE_ROUTES);
        // Specs for which skip answers true get no stored entry, so a stored array can be shorter
        // than its spec array; adjustEdgeRoutes must consult the same skip provider to line them
        // up again.
        DataProvider skip = layout.getProperty(RouteKeys.SKIPPED_ROUTES);
        // Se não há rotas existentes de arestas, cria rotas padrões
        if (edgeRouteMap == null && isRouteNewEdges()) {
            edgeRoutes = layout.newEdgeRouteMap();
            layout.setProperty(RouteKeys.EDGE_ROUTES, edgeRoutes);
            // Para cada aresta
            EdgeCursor edges = layout.edges();
            while (edges.isValid()) {
                Edge edge = edges.current();
                NodeBounds nbSource = layout.getNodeBounds(edge.getSource());
                NodeBounds nbTarget = layout.getNodeBounds(edge.getTarget());
                // Obtém o contexto de roteamento desta aresta
                RoutingContext routingContext = layout.getRoutingContext(edge);
                // Obtém as especificações de roteamento para esta aresta
                EdgeRouteSpec[] edgeRouteSpecs = layout.getEdgeRouteSpecs(edge);
                ArrayList list = new ArrayList(edgeRouteSpecs.length);
                for (int j = 0; j < edgeRouteSpecs.length; j++) {
                    // Ignora todas as rotas que podem ser ignoradas
                    if (skip == null || !skip.getBool(edgeRouteSpecs[j])) {
                        // Computa a rota inicial para esta aresta
                        Rect route = edgeRouteSpecs[j].getRouter().computeRouteForKind(edgeRouteSpecs[j].getHitbox().getKind(), routingContext, nbSource, nbTarget, edgeRouteSpecs[j].getState());
                        // Inverte na vertical
                        if (flipVertical) {
                            Point p = route.getCenter();
                            route.move(0, -1);
                            route.setCenter(p);
                        }
                        // Ajusta a posição da rota
                        Rect relRect = route.offset(-(nbSource.getX() + nbSource.getWidth() * 0.5), -(nbSource.getY() + nbSource.getHeight() * 0.5));
                        list.add(new RoutedPath(relRect, edgeRouteSpecs[j].getAnchor()));
                    }
                }
                // Armazena a nova rota no mapa
                edgeRoutes.put(edge, list.toArray(new RoutedPath[list.size()]));
                edges.next();
            }
        }
        DataProvider nodeRouteMap = layout.getProperty(RouteKeys.NODE_ROUTES);
        // Node routes are built only under autoRouting and only when no node route map is present.
        if (nodeRouteMap == null && isAutoRouting()) {
            nodeRoutes = layout.newNodeRouteMap();
            layout.setProperty(RouteKeys.NODE_ROUTES, nodeRoutes);
            // Para cada nó
            NodeCursor nit = layout.nodes();
            while (nit.isValid()) {
                Node node = nit.current();
                NodeBounds nodeBounds = layout.getNodeBounds(node);
                // Obtém as especificações de roteamento para este nó
                NodeRouteSpec[] nodeRouteSpecs = layout.getNodeRouteSpecs(node);

                ArrayList list = new ArrayList(nodeRouteSpecs.length);

                for (int j = 0; j < nodeRouteSpecs.length; j++) {
                    // Ignora todas as rotas que podem ser ignoradas
                    if (skip == null || !skip.getBool(nodeRouteSpecs[j])) {
                        Rect route = nodeRouteSpecs[j].getRouter().computeRouteForKind(nodeRouteSpecs[j].getHitbox().getKind(), nodeBounds, nodeRouteSpecs[j].getState());
                        if (reverseDirections) {
                            Point p = route.getCenter();
                            route.move(0, -1);
                            route.setCenter(p);
                        }
                        // Ajusta a posição da rota
                        list.add(new RoutedPath(route.offset(-(nodeBounds.getX() + nodeBounds.getWidth() * 0.5), -(nodeBounds.getY() + nodeBounds.getHeight() * 0.5))));
                    }
                }
                // Every node gets an array, empty when it has no specs or all of them are skipped.
                nodeRoutes.put(node, list.toArray(new RoutedPath[list.size()]));
                nit.next();
            }
        }
    }

    /**
     * Only maps created in this doLayout call are handed back; nulling the fields keeps a later
     * call from restoring them again.
     */
    private void restoreRoutes(GraphLayout layout) {
        if (edgeRoutes != null) {
            layout.removeProperty(RouteKeys.EDGE_ROUTES);
            layout.restoreEdgeRoutes(edgeRoutes);
            this.edgeRoutes = null;
        }
        if (nodeRoutes != null) {
            layout.removeProperty(RouteKeys.NODE_ROUTES);
            layout.restoreNodeRoutes(nodeRoutes);
            this.nodeRoutes = null;
        }
    }

    private void adjustEdgeRoutes(GraphLayout layout) {
        // Maps are read from the layout, so routes placed there by other code are adjusted too,
        // not only those made by createRoutes.
        DataProvider edgeRouteMap = layout.getProperty(RouteKeys.EDGE_ROUTES);
        DataProvider nodeRouteMap = layout.getProperty(RouteKeys.NODE_ROUTES);
        DataProvider skip = layout.getProperty(RouteKeys.SKIPPED_ROUTES);
        if (edgeRouteMap != null || nodeRouteMap != null) {
            // With both flags off no route is recomputed, even when maps exist.
            if (routeInnerEdges || updateExistingRoutes) {
                // Atualiza as especificações de roteamento
                NodeCursor nit = layout.nodes();
                while (nit.isValid()) {
                    Node node = nit.current();
                    if (nodeRouteMap != null && updateExistingRoutes) {
                        RoutedPath[] routes = (RoutedPath[]) nodeRouteMap.get(node);
                        // Para cada especificação de rota do nó
                        NodeRouteSpec[] nodeRouteSpecs = layout.getNodeRouteSpecs(node);
                        // Without skip the stored array must match the spec array in length, or
                        // the node's routes are left unchanged; with skip, routeIndex walks the
                        // stored array over unskipped specs only, e.g. specs A, B, C with B
                        // skipped use routes[0] for A and routes[1] for C.
                        if (routes != null && nodeRouteSpecs != null) {
                            // Se nenhuma rota pode ser ignorada não devem haver
                            // elementos "vazios" no mapa.
                            if (skip == null) {
                                // Verifica se a quantidade de coordenadas obtidas condiz
                                // com o array do modelo
                                if (routes.length == nodeRouteSpecs.length) {
                                    for (int j = 0; j < nodeRouteSpecs.length; j++) {
                                        routeNodeSpec(layout, node, nodeRouteSpecs[j], routes[j]);
                                    }
                                }
                            } else {
                                // routes must hold at least one entry per unskipped spec, or
                                // routes[routeIndex++] throws ArrayIndexOutOfBoundsException; this
                                // holds when skip answers as it did in createRoutes.
                                int routeIndex = 0;
                                for (int j = 0; j < nodeRouteSpecs.length; j++) {
                                    // Ignora todas as rotas que podem ser ignoradas
                                    if (!skip.getBool(nodeRouteSpecs[j])) {
                                        routeNodeSpec(layout, node, nodeRouteSpecs[j], routes[routeIndex++]);
                                    }
                                }
                            }
                        }
                    }
                    if (edgeRouteMap != null && routeInnerEdges) {
                        // Para cada aresta
                        Edge edge = node.firstOutEdge();
                        while (edge != null) {
                            RoutedPath[] routes = (RoutedPath[]) edgeRouteMap.get(edge);
                            EdgeRouteSpec[] edgeRouteSpecs = layout.getEdgeRouteSpecs(edge);
                            // Same length and skip alignment rules as for node routes above.
                            if (routes != null && edgeRouteSpecs != null) {
                                // Se nenhuma rota pode ser ignorada não devem haver
                                // elementos "vazios" no mapa.
                                if (skip == null) {
                                    // Verifica se a quantidade de coordenadas obtidas condiz
                                    // com o array do modelo
                                    if (routes.length == edgeRouteSpecs.length) {
                                        for (int j = 0; j < edgeRouteSpecs.length; j++) {
                                            routeEdgeSpec(layout, edge, edgeRouteSpecs[j], routes[j]);
                                        }
                                    }
                                } else {
                                    int routeIndex = 0;
                                    for (int j = 0; j < edgeRouteSpecs.length; j++) {
                                        // Ignora todas as rotas que podem ser ignoradas
                                        if (!skip.getBool(edgeRouteSpecs[j])) {
                                            routeEdgeSpec(layout, edge, edgeRouteSpecs[j], routes[routeIndex++]);
                                        }
                                    }
                                }
                            }
                            edge = edge.nextOutEdge();

                        }
                    }
                    nit.next();
                }
            }
        }
    }

    private void routeEdgeSpec(GraphLayout layout, Edge edge, EdgeRouteSpec edgeRouteSpec, RoutedPath path) {
        EdgeRouteComputer router = edgeRouteSpec.getRouter();
        Rect state = path.getRect();
        // Mirrors the flipVertical step applied when the route was created.
        if (isFlipVertical()) {
            PathFlipper.flip(state);
        }

        RoutingContext routingContext = layout.getRoutingContext(edge);
        NodeBounds nbSource = layout.getNodeBounds(edge.getSource());
        NodeBounds nbTarget = layout.getNodeBounds(edge.getTarget());

        // Turns the source-relative rectangle stored by createRoutes back into absolute
        // coordinates.
        if (isSnapToGrid()) {
            // Move o retângulo para o centro do nó de origem
            state = state.offset(nbSource.getX() + nbSource.getWidth() * 0.5, nbSource.getY() + nbSource.getHeight() * 0.5);
        }

        // State is computed first because computeRoute takes it; passing a copy keeps any change
        // computeRoute makes to its argument from reaching state.
        Object edgeState = router.computeState(state, routingContext, nbSource, nbTarget);
        Rect route = router.computeRoute(state.copy(), routingContext, nbSource, nbTarget, edgeState);
        // Storing the state on the spec and the route on its hitbox makes later hit tests use the
        // new rectangle.
        edgeRouteSpec.setState(edgeState);
        edgeRouteSpec.getHitbox().setBounds(route);
    }

    private void routeNodeSpec(GraphLayout layout, Node node, NodeRouteSpec nodeRouteSpec, RoutedPath path) {
        NodeRouteComputer router = nodeRouteSpec.getRouter();
        NodeBounds nodeBounds = layout.getNodeBounds(node);
        Rect state = path.getRect();
        if (isCenterEndpoints()) {
            // Move o retângulo para o centro do nó
            state = state.offset(nodeBounds.getX() + nodeBounds.getWidth() * 0.5, nodeBounds.getY() + nodeBounds.getHeight() * 0.5);

        }
        // Same state-then-route order as routeEdgeSpec, but without a routing context or target
        // bounds.
        Object nodeState = router.computeState(state, nodeBounds);
        Rect route = router.computeRoute(state.copy(), nodeBounds, nodeState);
        nodeRouteSpec.setState(nodeState);
        nodeRouteSpec.getHitbox().setBounds(route);
    }

    public boolean isRouteInnerEdges() {
        return routeInnerEdges;
    }

    public void setRouteInnerEdges(boolean routeInnerEdges) {
        this.routeInnerEdges = routeInnerEdges;
    }

    public boolean isSnapToGrid() {
        return snapToGrid;
    }

    public void setSnapToGrid(boolean snapToGrid) {
        this.snapToGrid = snapToGrid;
    }

    /**
     * Defaults to false, so node routes are not recomputed after layout unless this is enabled.
     */
    public boolean isUpdateExistingRoutes() {
        return updateExistingRoutes;
    }

    public void setUpdateExistingRoutes(boolean updateExistingRoutes) {
        this.updateExistingRoutes = updateExistingRoutes;
    }

    public boolean isCenterEndpoints() {
        return centerEndpoints;
    }

    public void setCenterEndpoints(boolean centerEndpoints) {
        this.centerEndpoints = centerEndpoints;
    }

    public boolean isAutoRouting() {
        return autoRouting;
    }

    public void setAutoRouting(boolean autoRouting) {
        this.autoRouting = autoRouting;
    }

    /**
     * Defaults to true; with it and autoRouting both off, doLayout skips createRoutes entirely.
     */
    public boolean isRouteNewEdges() {
        return routeNewEdges;
    }

    public void setRouteNewEdges(boolean routeNewEdges) {
        this.routeNewEdges = routeNewEdges;
    }

}
