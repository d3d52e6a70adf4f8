package com.ibm.wbimonitor.ice.machine;

/**
 * Thrown when a function library or a document cannot be used for deployment.
 */
public class DeploymentException extends Exception {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";
    private static final long serialVersionUID = 1L;

    public DeploymentException(String message) {
        super(message);
    }
}
