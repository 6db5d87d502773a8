package app.graph;

import java.util.ArrayDeque;

/**
 * First-in first-out queue: add appends, pop takes the oldest item.
 */
public class ObjectQueue extends ArrayDeque<Object> {
}
