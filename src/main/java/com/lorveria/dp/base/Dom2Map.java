/*
 * turns a DOM tree into nested maps, depth first: each element becomes a map of its attributes and
 * child elements keyed by name, and an element with neither becomes its text
 */
package com.lorveria.dp.base;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Dom2Map {

	public static Object parse(Document doc) {
		return parse(doc.getDocumentElement());
	}

	// an element as Json2Map gives an object: attributes and children by name, a list where a name repeats
	@SuppressWarnings("unchecked")
	static Object parse(Element element) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			map.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// text, comment and other non-element nodes are skipped, so mixed text is lost once
			// the element has any attribute or child element
			if (children.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) children.item(i);
			Object value = parse(child);
			// an attribute of the same name counts as an earlier value, so <a x="1"><x>2</x></a>
			// gives x as a list of "1" and "2"
			Object old = map.get(child.getTagName());
			if (old instanceof ArrayList) {
				((ArrayList<Object>) old).add(value);
			} else if (old != null) {
				ArrayList<Object> list = new ArrayList<Object>();
				list.add(old);
				list.add(value);
				map.put(child.getTagName(), list);
			} else {
				map.put(child.getTagName(), value);
			}
		}
		
		// a leaf, e.g. <n>5</n> gives the string "5" and an empty element gives ""
		if (map.isEmpty()) {
			return element.getTextContent();
		}
		return map;
	}
}
