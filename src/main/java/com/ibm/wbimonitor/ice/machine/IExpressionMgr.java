package com.ibm.wbimonitor.ice.machine;

/**
 * An expression manager, as handed out by ExpressionMgrFactory.newExpressionMgr().
 */
public interface IExpressionMgr {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";
}
