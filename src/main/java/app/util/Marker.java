package app.util;

/**
 * Marks a class; it has no members.
 */
public interface Marker {
}
