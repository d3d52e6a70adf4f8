// Stand-in for the maker's XML cursor library, written from this project's calls alone.
package com.ibm.xml.xci;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

/**
 * Makes cursors over documents parsed by the JDK's namespace-aware DOM parser.
 */
public class GenericCursorFactory {
    private static final GenericCursorFactory INSTANCE = new GenericCursorFactory();

    public static GenericCursorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Parses the whole document.
     * @return a cursor on the document node
     */
    public Cursor document(Source source, RequestInfo info) {
        DocumentBuilderFactory builders = DocumentBuilderFactory.newInstance();
        builders.setNamespaceAware(true);
        try {
            return new Cursor(this, builders.newDocumentBuilder().parse(SAXSource.sourceToInputSource(source)));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot parse the document: " + e.getMessage(), e);
        }
    }

    public VolatileCData data(QName name) {
        return new VolatileCData(name);
    }
}
