/*
 * Resolves the function library named on the command line and prints each signature with the
 * method that implements it. Then it parses a small inline document and prints the root element's
 * namespace declarations and its m:status attribute. A DeploymentException from either step is
 * reported by its message.
 */
import com.ibm.wbimonitor.ice.XPathFunctionLibrary;
import com.ibm.wbimonitor.ice.XPathFunctionSignature;
import com.ibm.wbimonitor.ice.machine.DeploymentException;
import com.ibm.wbimonitor.ice.machine.expressionMgr.ExpressionMgrFactory;
import com.ibm.wbimonitor.ice.machine.expressionMgr.util.XCI_Utilities;
import com.ibm.xml.xci.Cursor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Resolves a function library (arguments: the library's JAR or class folder, then class names)
 * and reads an element's namespace declarations and one attribute through the XML cursor.
 */
public class ResolveExample {
    public static void main(String[] args) {
        // args[0] is the JAR or class folder and the remaining arguments are class names. With no
        // arguments args[0] throws, and with one argument the class list is empty.
        XPathFunctionLibrary library = new XPathFunctionLibrary(args[0], Arrays.asList(args).subList(1, args.length));
        try {
            Map<XPathFunctionSignature, Method> functions =
                ExpressionMgrFactory.getXPathFunctionResolver().resolveXPathFunctions(library);
            for (Map.Entry<XPathFunctionSignature, Method> function : functions.entrySet()) {
                System.out.println(function.getKey() + " -> " + function.getValue());
            }

            Cursor cursor = XCI_Utilities.getCursorFromString(
                    "<order xmlns='urn:example:orders' xmlns:m='urn:example:monitor' m:status='open'/>", null);
            // Moves from the document node to the order element, since attribute lookups need an
            // element.
            cursor.toChildren();
            System.out.println("namespaces: " + XCI_Utilities.getLocalNamespaceDeclarations(cursor));
            System.out.println("m:status = " + XCI_Utilities.getAttributeValue(cursor, new QName("urn:example:monitor", "status")));
        } catch (DeploymentException e) {
            System.out.println(e.getMessage());
        }
    }
}
