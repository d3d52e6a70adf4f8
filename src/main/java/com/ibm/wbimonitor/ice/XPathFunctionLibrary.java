package com.ibm.wbimonitor.ice;

import java.util.List;

/**
 * A function library: a JAR or class folder, and the names of its classes that declare XPath
 * functions.
 */
public class XPathFunctionLibrary {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";

    private final String libraryName;
    private final List<String> classNames;

    /**
     * @param libraryName the file path of the library JAR or class folder
     * @param classNames the names of the classes to resolve
     */
    public XPathFunctionLibrary(String libraryName, List<String> classNames) {
        this.libraryName = libraryName;
        this.classNames = classNames;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public List<String> getClassNames() {
        return classNames;
    }
}
