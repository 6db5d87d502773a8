package app.util;

import java.util.HashMap;

/**
 * The group of each item, by item.
 */
public class GroupTable extends HashMap<Object, Object> {
}
