package com.ibm.wbimonitor.ice.machine.expressionMgr;

import com.ibm.wbimonitor.ice.machine.IExpressionMgr;

/**
 * The expression manager of the current runtime, created by ExpressionMgrFactory.newExpressionMgr().
 */
public class ExpressionMgr_XL_TXE implements IExpressionMgr {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";
}
