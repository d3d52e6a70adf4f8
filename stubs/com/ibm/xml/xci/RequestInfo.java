// Stand-in for the maker's XML cursor library, written from this project's calls alone.
package com.ibm.xml.xci;

/**
 * Settings of a request to the cursor factory. Nothing of it is read: pass one, or null.
 */
public class RequestInfo {
}
