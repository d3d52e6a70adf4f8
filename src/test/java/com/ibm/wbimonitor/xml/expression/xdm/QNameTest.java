/*
 * Tests this package's QName, built from a URI and a local name. Equality and hash code follow
 * both parts, and toString renders a namespace by its one prefix, by several prefixes in braces
 * joined with " | ", or by the URI and "#" when no prefix is mapped.
 */
package com.ibm.wbimonitor.xml.expression.xdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.wbimonitor.xml.expression.xdm.definitions.TypeDefinition;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class QNameTest {
    private static final String XS = "http://www.w3.org/2001/XMLSchema";

    @Test
    public void equalByNamespaceAndName() throws Exception {
        assertEquals(new QName(new URI(XS), "string"), TypeDefinition.String.typeName);
        assertEquals(new QName(new URI(XS), "string").hashCode(), TypeDefinition.String.typeName.hashCode());
        // A null namespace is not the schema namespace, so the names differ.
        assertFalse(new QName(null, "string").equals(TypeDefinition.String.typeName));
        assertFalse(new QName(new URI(XS), "integer").equals(TypeDefinition.String.typeName));
    }

    @Test
    public void toStringUsesOneOrSeveralPrefixesOrTheNamespace() throws Exception {
        Map<URI, Collection<String>> prefixes = new HashMap<URI, Collection<String>>();
        prefixes.put(new URI(XS), Arrays.asList("xs"));
        assertEquals("xs:string", TypeDefinition.String.typeName.toString(prefixes));
        prefixes.put(new URI(XS), Arrays.asList("xs", "xsd"));
        assertEquals("{xs | xsd}:string", TypeDefinition.String.typeName.toString(prefixes));
        assertEquals(XS + "#string", TypeDefinition.String.typeName.toString(new HashMap<URI, Collection<String>>()));
        // A null namespace prints as <default> even when the map has prefixes for other
        // namespaces.
        assertEquals("<default>#local", new QName(null, "local").toString(prefixes));
    }
}
