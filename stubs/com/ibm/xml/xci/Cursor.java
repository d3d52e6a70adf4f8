// Stand-in for the maker's XML cursor library, written from this project's calls alone.
package com.ibm.xml.xci;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A place in a DOM tree. The cursor stands on one item of a run (the children of a node, the
 * attributes or the namespace declarations of an element) and toNext moves along that run. A move
 * that fails leaves the cursor where it was.
 */
public class Cursor {
    private final GenericCursorFactory factory;
    private List<Node> run;
    private int index;

    Cursor(GenericCursorFactory factory, Node node) {
        this(factory, Collections.singletonList(node), 0);
    }

    private Cursor(GenericCursorFactory factory, List<Node> run, int index) {
        this.factory = factory;
        this.run = run;
        this.index = index;
    }

    private Node item() {
        return run.get(index);
    }

    private boolean toRun(List<Node> nodes) {
        if (nodes.isEmpty())
            return false;
        run = nodes;
        index = 0;
        return true;
    }

    private static boolean isNamespaceDecl(Node node) {
        return XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(node.getNamespaceURI());
    }

    /** The DOM node type: 1 for an element, 2 for an attribute, 9 for a document. */
    public int itemKind() {
        return item().getNodeType();
    }

    public GenericCursorFactory factory() {
        return factory;
    }

    /** A second cursor at the same place, that then moves on its own. */
    public Cursor fork(boolean copyState) {
        return new Cursor(factory, run, index);
    }

    /** A namespace declaration is named by its prefix, "" for a default xmlns. */
    public VolatileCData itemName() {
        Node node = item();
        if (isNamespaceDecl(node))
            return new VolatileCData(new QName(node.getPrefix() == null ? "" : node.getLocalName()));
        return new VolatileCData(new QName(node.getNamespaceURI(), node.getLocalName()));
    }

    /** The string value as one item; a namespace declaration's is its URI. */
    public VolatileCData itemValue() {
        return new VolatileCData(item().getTextContent());
    }

    public boolean toChildren() {
        List<Node> nodes = new ArrayList<Node>();
        NodeList children = item().getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
            nodes.add(children.item(i));
        return toRun(nodes);
    }

    /** To the first attribute that matches the test; namespace declarations are not attributes. */
    public boolean toAttributes(NodeTest test) {
        return toRun(attributes(false, test));
    }

    /** To the first namespace declaration written on this element. */
    public boolean toNamespaceDecls() {
        return toRun(attributes(true, null));
    }

    private List<Node> attributes(boolean declarations, NodeTest test) {
        List<Node> nodes = new ArrayList<Node>();
        NamedNodeMap attributes = item().getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            Node node = attributes.item(i);
            if (isNamespaceDecl(node) == declarations && (test == null || test.matches(node)))
                nodes.add(node);
        }
        return nodes;
    }

    public boolean toNext() {
        if (index + 1 >= run.size())
            return false;
        index++;
        return true;
    }

    public void release() {
        run = Collections.emptyList();
    }
}
