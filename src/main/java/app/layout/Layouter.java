package app.layout;

import graph.routing.LayoutStage;

/**
 * A layout algorithm that lays out a layout graph on its own.
 */
public interface Layouter extends LayoutStage {
}
