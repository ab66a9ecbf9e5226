/*
 * Finds a DOM attribute by its exact, case-sensitive name by scanning the node's attribute map,
 * and returns null when no attribute matches.
 */
package kr.co.prilero.core.control;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** getAttribute for xml */
public class ConsoleCommandAttributeForXml {
	/** get attribute */
	public static Attr getAttribute(Node node, String attributeName) {
		NamedNodeMap attributes = node.getAttributes();
		for(int attidx = 0; attidx < attributes.getLength(); attidx++) {
			Attr attr = (Attr)attributes.item(attidx);
			if(attr.getName().equals(attributeName)) {
				return attr;
			}
		}
		return null;
	}
}
