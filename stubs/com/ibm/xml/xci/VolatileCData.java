// Stand-in for the maker's XML cursor library, written from this project's calls alone.
package com.ibm.xml.xci;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

/**
 * A value of one or more items, each a string or a name; items are numbered from 1.
 */
public class VolatileCData {
    private final Object[] items;

    VolatileCData(Object... items) {
        this.items = items;
    }

    public int getSize() {
        return items.length;
    }

    /** A name item gives its local part. */
    public String getString(int item) {
        Object value = items[item - 1];
        return value instanceof QName ? ((QName)value).getLocalPart() : (String)value;
    }

    /** The context would resolve a prefixed string; here every name item is held as a QName. */
    public QName getQName(int item, NamespaceContext context) {
        return (QName)items[item - 1];
    }

    public String toString() {
        return getString(1);
    }
}
