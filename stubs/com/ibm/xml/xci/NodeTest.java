// Stand-in for the maker's XML cursor library, written from this project's calls alone.
package com.ibm.xml.xci;

import org.w3c.dom.Node;

/**
 * A test that a cursor move applies to each item it may stop at.
 */
public interface NodeTest {
    boolean matches(Node node);
}
