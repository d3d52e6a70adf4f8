/*
 * Tests attribute lookup and namespace declaration reading on a root element that declares a
 * default and a prefixed namespace and carries one plain and one prefixed attribute.
 */
package com.ibm.wbimonitor.ice.machine.expressionMgr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wbimonitor.ice.machine.DeploymentException;
import com.ibm.xml.xci.Cursor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.Test;

public class XCI_UtilitiesTest {
    private static final String XML = "<r xmlns='urn:d' xmlns:p='urn:p' a='1' p:b='2'><c/></r>";

    /** A cursor on the document's root element. */
    private static Cursor root() {
        Cursor cursor = XCI_Utilities.getCursorFromString(XML, null);
        // The parsed cursor stands on the document node; toChildren moves it to r, the only child.
        cursor.toChildren();
        return cursor;
    }

    @Test
    public void readsPlainAndNamespacedAttributes() throws Exception {
        // Each value found is expected as a one-element list.
        assertEquals(Arrays.asList("1"), XCI_Utilities.getAttributeValue(root(), new QName("a")));
        assertEquals(Arrays.asList("2"), XCI_Utilities.getAttributeValue(root(), new QName("urn:p", "b")));
    }

    @Test
    public void missingAttributeGivesNullAndANonElementIsADeploymentError() throws Exception {
        // An unprefixed attribute is in no namespace, whatever the default namespace.
        assertNull(XCI_Utilities.getAttributeValue(root(), new QName("urn:d", "a")));
        try {
            // This cursor is left on the document node, which is not an element.
            XCI_Utilities.getAttributeValue(XCI_Utilities.getCursorFromString(XML, null), new QName("a"));
            fail();
        } catch (DeploymentException e) {
            assertTrue(e.getMessage().contains("element"));
        }
    }

    @Test
    public void readsTheNamespaceDeclarationsWrittenOnAnElement() {
        Map<String, String> expected = new HashMap<String, String>();
        // A default declaration is keyed by the empty prefix.
        expected.put("", "urn:d");
        expected.put("p", "urn:p");
        Cursor root = root();
        assertEquals(expected, XCI_Utilities.getLocalNamespaceDeclarations(root));
        // On c, the declarations in scope from r don't count, so the map is empty.
        root.toChildren();
        assertEquals(new HashMap<String, String>(), XCI_Utilities.getLocalNamespaceDeclarations(root));
    }
}
