// Stand-in for the maker's XML cursor library, written from this project's calls alone.
package com.ibm.xml.xci.dp.util;

import com.ibm.xml.xci.NodeTest;
import com.ibm.xml.xci.VolatileCData;

import javax.xml.namespace.QName;

/**
 * Name tests.
 */
public final class SimpleNameTest {
    private SimpleNameTest() { }

    /**
     * @return a test that matches the attributes of the expanded name that name holds
     */
    public static NodeTest attribute(VolatileCData name) {
        QName wanted = name.getQName(1, null);
        return node -> wanted.equals(new QName(node.getNamespaceURI(), node.getLocalName()));
    }
}
