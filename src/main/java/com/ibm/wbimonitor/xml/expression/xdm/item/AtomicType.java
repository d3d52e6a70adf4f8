/*
 * Holds the QName naming an atomic type; equality is by reference, since equals is not overridden.
 */
package com.ibm.wbimonitor.xml.expression.xdm.item;

import com.ibm.wbimonitor.xml.expression.xdm.QName;

public class AtomicType
{
  public static final String COPYRIGHT = "Copyright IBM Corporation 2007,2008.";

  public final QName typeName;

  public AtomicType(QName name)
  {
    typeName = name;
  }

}
