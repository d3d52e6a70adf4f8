package com.ibm.wbimonitor.ice.machine;

import com.ibm.wbimonitor.ice.XPathFunctionLibrary;
import com.ibm.wbimonitor.ice.XPathFunctionSignature;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Maps the XPath functions declared in a function library to the methods that implement them.
 */
public interface IXPathFunctionResolver {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";

    /**
     * @param library the library whose classes declare the XPath functions
     * @return A map from each of the signatures to the methods that implement them
     */
    public Map<XPathFunctionSignature, Method> resolveXPathFunctions(XPathFunctionLibrary library) throws DeploymentException;
}
