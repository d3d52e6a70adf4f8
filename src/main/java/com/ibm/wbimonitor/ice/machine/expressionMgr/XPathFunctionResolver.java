package com.ibm.wbimonitor.ice.machine.expressionMgr;

/**
 * Declares no members. The factory returns util.XPathFunctionResolver instead.
 */
public final class XPathFunctionResolver {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";

}
