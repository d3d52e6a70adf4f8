/*
 * Reads deployment XML through XCI cursors: it parses a string into a document cursor, reads an
 * element's attribute as a list of strings, and maps the namespace declarations at a position.
 * Both readers move only a forked copy of the caller's cursor and release that copy before
 * returning or throwing.
 */
package com.ibm.wbimonitor.ice.machine.expressionMgr.util;

import com.ibm.wbimonitor.ice.machine.DeploymentException;
import com.ibm.xml.xci.Cursor;
import com.ibm.xml.xci.GenericCursorFactory;
import com.ibm.xml.xci.NodeTest;
import com.ibm.xml.xci.RequestInfo;
import com.ibm.xml.xci.VolatileCData;
import com.ibm.xml.xci.dp.util.SimpleNameTest;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;

/**
 * Utility methods for working with XCI.
 */
public class XCI_Utilities {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";
    private XCI_Utilities() { }
    public static Cursor getCursorFromString(String xml, RequestInfo info) {
        return GenericCursorFactory.getInstance().document(
                new StreamSource(new StringReader(xml)), 
                info );
    }
    /**
     * Returns null, not an empty list, when the element has no such attribute. A present attribute
     * whose value is null is an error instead.
     */
    public static List<String> getAttributeValue(
                final Cursor elementReference, 
                QName attributeName)  throws DeploymentException {

        if (elementReference.itemKind() != Node.ELEMENT_NODE) {
            throw new DeploymentException(
                    "Cursor passed to 'com.ibm.wbimonitor.ice.machine.XCI_Utilities.getAttributeValue()'" +
                    " does not refrence an element node.");
        }
        
        NodeTest attName = SimpleNameTest.attribute(elementReference.factory().data(attributeName));
        Cursor attributeReference = elementReference.fork(true);
        
        // The owner's name is read before the fork moves to the attribute, so the error message
        // below can still name the element.
        QName ownerNodeName = attributeReference.itemName().getQName(
                1, null);

        List<String> results = null;
        if (attributeReference.toAttributes(attName)) {
            VolatileCData value = attributeReference.itemValue();
            attributeReference.release();
            if (value == null) {
                throw new DeploymentException(
                        "Value of attribute '" + attributeName + "' of element '" + ownerNodeName + "' was 'null'."
                );
            }
            results = new ArrayList<String>();
            // Value items are indexed from 1, so a value of three items is read at indexes 1, 2
            // and 3.
            for (int i=1; i<=value.getSize(); i++){
                results.add(value.getString(i));
            }
        } else {
            attributeReference.release();
            results = null;
        }
        
        return results;
    }
    /**
     * Returns the namespace declarations that are "referenced" from a particular
     * XML cursor.
     * 
     */
    public static HashMap<String, String> getLocalNamespaceDeclarations(Cursor position){
        HashMap<String, String> prefixMap = new HashMap<String, String>();
        
        Cursor prefixReference = position.fork(false);
        if (prefixReference.toNamespaceDecls()){
            do {
                // Each prefix maps to the first item of its value, and a repeated prefix keeps the
                // last one seen.
                prefixMap.put(
                        prefixReference.itemName().toString(),
                        prefixReference.itemValue().getString(1));
            } while(prefixReference.toNext());
        }
        // The fork is released whether or not any declaration was found; with none, the map comes
        // back empty.
        prefixReference.release();
        return prefixMap;
    }
   
}
