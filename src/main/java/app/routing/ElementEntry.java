/*
 * Pairs a name with a Swing text Element in two mutable package-visible fields.
 */
package app.routing;

import javax.swing.text.Element;

final class ElementEntry {

	String name;
	Element element;
}
