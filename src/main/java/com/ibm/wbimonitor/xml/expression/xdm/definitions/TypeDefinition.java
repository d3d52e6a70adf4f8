/*
 * Defines one shared AtomicType constant per built-in type name, each wrapping a QName that
 * internalQName builds in the XML Schema namespace. The constants are created during class
 * initialization in textual order, and none reads another, so their order can change freely. QName
 * equality compares the namespace#name address, so a name matches a constant through its typeName,
 * while AtomicType objects themselves compare only by reference.
 */
package com.ibm.wbimonitor.xml.expression.xdm.definitions;

import com.ibm.wbimonitor.xml.expression.xdm.QName;
import com.ibm.wbimonitor.xml.expression.xdm.item.AtomicType;

import java.net.URI;
import java.net.URISyntaxException;

public class TypeDefinition
{
  public static final String COPYRIGHT = "Copyright IBM Corporation 2007,2008.";
  
  public static final AtomicType AnyType = new AtomicType(internalQName("anyType"));
  
  public static final AtomicType AnySimpleType = new AtomicType(internalQName("anySimpleType"));
  
  public static final AtomicType AnyAtomicType = new AtomicType(internalQName("anyAtomicType"));
  
  /**
   * Fields named String, Boolean, Integer, Long and similar share names with java.lang classes;
   * inside this class a simple name used as an expression resolves to the field, so added code
   * must qualify the library class, as in java.lang.String.valueOf.
   */
  public static final AtomicType String = new AtomicType(internalQName("string"));
  
  public static final AtomicType Boolean = new AtomicType(internalQName("boolean"));
  
  public static final AtomicType Decimal = new AtomicType(internalQName("decimal"));
  public static final AtomicType Float = new AtomicType(internalQName("float"));
  public static final AtomicType Double = new AtomicType(internalQName("double"));
  public static final AtomicType Duration = new AtomicType(internalQName("duration"));
  public static final AtomicType DateTime = new AtomicType(internalQName("dateTime"));
  public static final AtomicType Time = new AtomicType(internalQName("time"));
  public static final AtomicType Date = new AtomicType(internalQName("date"));
  public static final AtomicType GYearMonth = new AtomicType(internalQName("gYearMonth"));
  public static final AtomicType GYear = new AtomicType(internalQName("gYear"));
  public static final AtomicType GMonthDay = new AtomicType(internalQName("gMonthDay"));
  public static final AtomicType GDay = new AtomicType(internalQName("gDay"));
  public static final AtomicType GMonth = new AtomicType(internalQName("gMonth"));
  public static final AtomicType HexBinary = new AtomicType(internalQName("hexBinary"));
  public static final AtomicType Base64Binary = new AtomicType(internalQName("base64Binary"));
  public static final AtomicType AnyURI = new AtomicType(internalQName("anyURI"));
  /**
   * This field shares its name with the imported QName class; type positions such as
   * internalQName's return type still see the class, but a member access written as
   * QName.something inside this class resolves against this field.
   */
  public static final AtomicType QName = new AtomicType(internalQName("QName"));
  public static final AtomicType NOTATION = new AtomicType(internalQName("NOTATION"));
  
  /**
   * UntypedAtomic and Untyped use the same namespace as the schema types, so their addresses
   * differ from the rest only by local name.
   */
  public static final AtomicType UntypedAtomic = new AtomicType(internalQName("untypedAtomic"));
  public static final AtomicType Untyped = new AtomicType(internalQName("untyped"));

  public static final AtomicType NormalizedString = new AtomicType(internalQName("normalizedString"));
  public static final AtomicType Token = new AtomicType(internalQName("token"));
  public static final AtomicType Language = new AtomicType(internalQName("language"));
  public static final AtomicType NMTOKEN = new AtomicType(internalQName("NMTOKEN"));
  public static final AtomicType Name = new AtomicType(internalQName("Name"));

  public static final AtomicType NCName = new AtomicType(internalQName("NCName"));
  
  public static final AtomicType ID = new AtomicType(internalQName("ID"));
  
  public static final AtomicType IDREF = new AtomicType(internalQName("IDREF"));
  
  public static final AtomicType ENTITY = new AtomicType(internalQName("ENTITY"));
  
  public static final AtomicType Integer = new AtomicType(internalQName("integer"));
  public static final AtomicType NonPositiveInteger = new AtomicType(internalQName("nonPositiveInteger"));
  public static final AtomicType NegativeInteger = new AtomicType(internalQName("negativeInteger"));
  public static final AtomicType Long = new AtomicType(internalQName("long"));
  public static final AtomicType Int = new AtomicType(internalQName("int"));
  public static final AtomicType Short = new AtomicType(internalQName("short"));
  public static final AtomicType Byte = new AtomicType(internalQName("byte"));
  public static final AtomicType NonNegativeInteger = new AtomicType(internalQName("nonNegativeInteger"));
  public static final AtomicType UnsignedLong = new AtomicType(internalQName("unsignedLong"));
  public static final AtomicType UnsignedInt = new AtomicType(internalQName("unsignedInt"));
  public static final AtomicType UnsignedShort = new AtomicType(internalQName("unsignedShort"));
  public static final AtomicType UnsignedByte = new AtomicType(internalQName("unsignedByte"));
  public static final AtomicType PositiveInteger = new AtomicType(internalQName("positiveInteger"));
  
  public static final AtomicType NMTOKENS = new AtomicType(internalQName("NMTOKENS"));
  
  public static final AtomicType IDREFS = new AtomicType(internalQName("IDREFS"));
  
  public static final AtomicType ENTITIES = new AtomicType(internalQName("ENTITIES"));
  
  public static final AtomicType DayTimeDuration = new AtomicType(internalQName("dayTimeDuration"));
  
  public static final AtomicType YearMonthDuration = new AtomicType(internalQName("yearMonthDuration"));

  /** Builds a QName in the XML Schema namespace, or null if the namespace URI cannot be parsed. */
  private static QName internalQName(String component)
  {
    try
    {
      // A new URI and QName are built on every call, so the constants share no QName instance;
      // equality still holds by address, e.g. two calls with "string" yield equal QNames.
      return new QName(new URI("http://www.w3.org/2001/XMLSchema"), component);
    }
    catch (URISyntaxException e)
    {
      // fall through
    }

    // Reached only when the URI constructor throws; the caller's AtomicType would then hold a null
    // typeName instead of class initialization failing.
    return null;
  }
}
