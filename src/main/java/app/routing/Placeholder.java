/*
 * Empty package-private class declaring no fields or methods.
 */
package app.routing;

class Placeholder {
}
