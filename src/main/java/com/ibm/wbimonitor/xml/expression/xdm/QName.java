package com.ibm.wbimonitor.xml.expression.xdm;

import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class QName
{
  public static final String COPYRIGHT = "Copyright IBM Corporation 2007,2008.";

  private static final String Default = "<default>";
  /** The namespace URI. */
  public final URI namespace;
  /** The local name. */
  public final String name;
  /** The address. */
  protected final String address;

  /**
   * Constructs an expanded QName from the namespace URI and local name.
   */
  public QName(URI namespace, String name) throws IllegalArgumentException
  {
    if (name == null)
      throw new IllegalArgumentException("QName local name null.");
    this.namespace = namespace;
    this.name = name;
    // Built once because both fields are final; equals, hashCode and toString all rely on it. A
    // null namespace becomes "<default>", which java.net.URI cannot parse, so it never equals a
    // real namespace.
    address = (this.namespace != null ? this.namespace.toString() : Default) + '#' + this.name;
  }

  /**
   * Indicates whether some other object is an equal to this one.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof QName))
      return false;
    return address.equals(((QName)other).address);
  }

  /**
   * Returns a hash code value for the QName.
   */
  public int hashCode()
  {
    return address.hashCode();
  }

  /**
   * Returns a <tt>String</tt> representation of then QName.
   */
  public String toString()
  {
    return address;
  }

  /**
   * With prefixes [xs] this gives "xs:string", with [xs, xsd] "{xs | xsd}:string"; a null map,
   * missing entry or empty collection falls back to "namespace#name".
   */
  public String toString(Map<URI, Collection<String>> prefixMap)
  {
    StringBuilder sb = new StringBuilder();

    Collection<String> prefixes = prefixMap != null ? prefixMap.get(namespace) : null;

    if (prefixes != null && prefixes.size() > 0)
    {
      if (prefixes.size() == 1)
        sb.append(prefixes.iterator().next());
      else
      {
        sb.append('{');
        Iterator<String> iter = prefixes.iterator();
        sb.append(iter.next());
        for (;iter.hasNext();)
        {
          sb.append(" | ");
          sb.append(iter.next());
        }
        sb.append('}');
      }
      sb.append(':');
    }
    else
    {
      sb.append(namespace != null ? namespace.toString() : Default).append('#');
    }

    sb.append(name);

    return sb.toString();
  }

}
