package app.layout.force.grid;

import java.util.HashMap;

/**
 * The cell of each node in a {@link NodeGrid}.
 */
public class GridIndex extends HashMap<Object, Cell> {
}
