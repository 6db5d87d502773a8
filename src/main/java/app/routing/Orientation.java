/*
 * Four compass directions as int constants, numbered clockwise from north.
 */
package app.routing;

public interface Orientation {

	int NORTH = 0;
	int EAST = 1;
	int SOUTH = 2;
	int WEST = 3;
}
