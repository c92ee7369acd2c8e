package com.lorveria.dptest.base;

import com.lorveria.dp.base.Dom2Map;
import com.lorveria.dp.base.Variables;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.TestCase;

public class VariablesTest extends TestCase {
	public void testXpath() {
		Variables.xpath("a/b/c", "v");
		assertEquals("v", Variables.xpath("a/b/c"));
	}

	public void testWrapperOnDom2Map() throws Exception {
		String xml = "<r><rdata id=\"7\"><p>x</p><p>y</p><p>w</p><t>z</t></rdata></r>";
		Object map = Dom2Map.parse(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())));
		// Attributes and child elements both become keys. Repeated elements become a list in
		// document order, and a path below a text leaf gives null.
		assertEquals("7", Variables.wrapper(map, "rdata/id"));
		assertEquals(Arrays.asList("x", "y", "w"), Variables.wrapper(map, "rdata/p"));
		assertEquals("z", Variables.wrapper(map, "rdata/t"));
		assertNull(Variables.wrapper(map, "rdata/t/z"));
	}
}
