package com.ibm.wbimonitor.ice.machine.expressionMgr;

import com.ibm.wbimonitor.ice.machine.IExpressionMgr;
import com.ibm.wbimonitor.ice.machine.IXPathFunctionResolver;

/**
 * Basic interface to the Expression Manager implementations available for this level of
 * the monitor runtime.
 */
public class ExpressionMgrFactory {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";
    
    /**
     * Creates an instance of the expression manager that should be used to compile
     * metric specs for execution on the runtime.
     * 
     * In the current runtime, this creates an instance of ExpressionMgr_XL_TXE
     * 
     * @return An instance of IExpressionMgr
     */
    public static IExpressionMgr newExpressionMgr(){
        // Each call creates a new manager. Callers that need one shared manager must keep the
        // returned instance themselves.
        return new ExpressionMgr_XL_TXE();
    }
    
    
    /**
     * Returns the shared singleton from the util package. It does not return the same-named,
     * memberless class in this package, so every caller gets the same resolver object.
     */
    public static IXPathFunctionResolver getXPathFunctionResolver() {
        return com.ibm.wbimonitor.ice.machine.expressionMgr.util.XPathFunctionResolver.INSTANCE;
    }
}
