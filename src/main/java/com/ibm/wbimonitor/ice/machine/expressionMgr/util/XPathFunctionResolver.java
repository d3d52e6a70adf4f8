package com.ibm.wbimonitor.ice.machine.expressionMgr.util;

import com.ibm.wbimonitor.ice.XPathFunctionLibrary;
import com.ibm.wbimonitor.ice.XPathFunctionSignature;
import com.ibm.wbimonitor.ice.machine.DeploymentException;
import com.ibm.wbimonitor.ice.machine.IXPathFunctionResolver;
import com.ibm.wbimonitor.xml.expression.udf.XPathFunction;
import com.ibm.wbimonitor.xml.expression.udf.XPathType;
import com.ibm.wbimonitor.xml.expression.xdm.definitions.TypeDefinition;
import com.ibm.wbimonitor.xml.expression.xdm.item.AtomicType;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.xml.datatype.Duration;
import javax.xml.namespace.QName;

/**
 * Maps the XPath functions declared in the classes of a function library
 * to the methods that implement them.
 */
public final class XPathFunctionResolver implements IXPathFunctionResolver {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";
    
    // Map an XPathType.Indicator to a XPathFunctionSignature.MultiplicityRange.
    private static Map<XPathType.Indicator, XPathFunctionSignature.MultiplicityRange> multiplicityRangeForIndicator = 
        new HashMap<XPathType.Indicator, XPathFunctionSignature.MultiplicityRange>();
    static {
        // Every Indicator constant needs an entry here. A constant without one makes get() return
        // null as the multiplicity in the signature.
        multiplicityRangeForIndicator.put(
                    XPathType.Indicator.ZeroOrOne, 
                    XPathFunctionSignature.MultiplicityRange.ZERO_OR_ONE
                );
        multiplicityRangeForIndicator.put(
                    XPathType.Indicator.ZeroOrMore,
                    XPathFunctionSignature.MultiplicityRange.ZERO_OR_MORE
                );
        multiplicityRangeForIndicator.put(
                    XPathType.Indicator.One,
                    XPathFunctionSignature.MultiplicityRange.ONE
                );
        multiplicityRangeForIndicator.put(
                    XPathType.Indicator.OneOrMore,
                    XPathFunctionSignature.MultiplicityRange.ONE_OR_MORE
                );
    }

    /** Singleton instance */
    public static final IXPathFunctionResolver INSTANCE = new XPathFunctionResolver();
    
    /**
     * INSTANCE is created before the static block below fills the Java-to-XPath type maps, so this
     * constructor must not use those maps.
     */
    private XPathFunctionResolver() { }
    
    /**
     * @param library the library whose classes declare the XPath functions
     * @return A map from each of the signatures to the methods that implement them
     * @see com.ibm.wbimonitor.ice.machine.IXPathFunctionResolver
     */
    public Map<XPathFunctionSignature, Method> resolveXPathFunctions(XPathFunctionLibrary library) throws DeploymentException {
        // Each call builds a new class loader, so the returned Methods belong to classes loaded
        // afresh for this call.
        Map<XPathFunctionSignature, Method> resolvedFunctions = new HashMap<XPathFunctionSignature, Method>();
        
        // First build a class loader for the library.
        URL[] classPath;
        String libraryName = library.getLibraryName();
        try {
            // Set up the class path to contain a single JAR.
            classPath = new URL[1];
            // The library name is taken as a file path. A relative name resolves against the
            // working directory because the URL is built from the absolute path.
            classPath[0] = new File(libraryName).toURL();
        } catch (MalformedURLException e) {
            throw new DeploymentException(
                    "Malformed class library URL '" + libraryName + "' passed to " + 
                    XPathFunctionResolver.class.getName()
            );
        }
        // Parent-first delegation to this class's loader makes XPathFunction and XPathType resolve
        // to the same Class objects used in the getAnnotation calls below. Otherwise those
        // annotations would not be found on library methods.
        URLClassLoader classLoader = new URLClassLoader(classPath, getClass().getClassLoader());
        
        Class implemClass;
        Method[] implemMethods;
        // An empty class-name list gives an empty map.
        for (Iterator<String> classNameIt = library.getClassNames().iterator(); classNameIt.hasNext();) {
            String implemClassName = classNameIt.next();

            try {
                implemClass = classLoader.loadClass(implemClassName);

                // getMethods also returns public methods inherited from superclasses, so annotated
                // static methods declared there are resolved too.
                implemMethods = implemClass.getMethods();
                Method currentMethod;
                for (int i = 0; i < implemMethods.length; i++) {
                    // Only public and static methods
                    currentMethod = implemMethods[i];
                    if (Modifier.isPublic(currentMethod.getModifiers()) &&
                        Modifier.isStatic(currentMethod.getModifiers())) {
                        
                        // Only methods with the XPathFunction annotation.
                        XPathFunction xpathFuncAnno = 
                            currentMethod.getAnnotation(XPathFunction.class);
                        if (xpathFuncAnno != null) {
                            // The signature consists of the QName, parameter types, and return type.
                            // First the QName.
                            QName signatureQName = new QName(
                                    xpathFuncAnno.namespaceName(),
                                    xpathFuncAnno.localName());
                            // Next the return type.
                            XPathType xpathTypeAnno = currentMethod.getAnnotation(XPathType.class);
                            QName resultTypeQName = getXPathTypeQName(currentMethod.getGenericReturnType(), xpathTypeAnno, false);
                            // With no XPathType on the method, the result is ZERO_OR_ONE, the same
                            // as XPathType.DEFAULT_OCCURRENCE_INDICATOR.
                            XPathFunctionSignature.MultiplicityRange resultMultRange = 
                                (xpathTypeAnno == null) ? XPathFunctionSignature.MultiplicityRange.ZERO_OR_ONE : 
                                                          multiplicityRangeForIndicator.get(xpathTypeAnno.occurrenceIndicator());
                            // Finally the arguments type.
                            QName[] parameterQNames = new QName[currentMethod.getParameterTypes().length];
                            XPathFunctionSignature.MultiplicityRange[] parameterMultRanges = 
                                new XPathFunctionSignature.MultiplicityRange[parameterQNames.length];
                            // One slot per Java parameter, so a three-argument method gives a
                            // signature with three parameter types and three multiplicities.
                            for (int j = 0; j < parameterQNames.length; j++) {
                                // The XPathType annotation for xpath parameters is an additional array in the method.
                                Annotation[] parameterAnnotations = currentMethod.getParameterAnnotations()[j];
                                XPathType typeAnnotation = null;
                                // XPathType is not repeatable, so the first match is the only one.
                                for (int k = 0; k < parameterAnnotations.length; k++) {
                                    if (parameterAnnotations[k] instanceof XPathType) {
                                        typeAnnotation = (XPathType)parameterAnnotations[k];
                                        break;
                                    }
                                }
                                parameterQNames[j] = getXPathTypeQName(currentMethod.getGenericParameterTypes()[j], typeAnnotation, true);
                                // Same default as for the result: an unannotated parameter is
                                // ZERO_OR_ONE.
                                parameterMultRanges[j] = (typeAnnotation == null) ? 
                                        XPathFunctionSignature.MultiplicityRange.ZERO_OR_ONE :
                                        multiplicityRangeForIndicator.get(typeAnnotation.occurrenceIndicator());
                            }
                            //Finally, build the signature.
                            XPathFunctionSignature signature = new XPathFunctionSignature(
                                    signatureQName,
                                    resultTypeQName,
                                    resultMultRange,
                                    Arrays.asList(parameterQNames),
                                    Arrays.asList(parameterMultRanges));

                            /* TODO: What to do if more than 1 method maps to the same 
                             * signature?  Right now I am just overwriting.  Maybe I should
                             * remove both until I can figure that out.
                             */
                            resolvedFunctions.put(signature, currentMethod);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                // One missing class aborts the whole resolution. Functions already collected from
                // earlier classes are discarded with the map, so the class loader is closed.
                try { classLoader.close(); } catch (IOException ignored) { }
                throw new DeploymentException(
                        "Class " + implemClassName + " not found in library " + classPath[0]);
            }
        }
        
        return resolvedFunctions;
    }

    /**
     * An explicit itemType on the annotation wins. Otherwise the Java type is looked up in the
     * parameter or return map, chosen by isParameter.
     */
    private static QName getXPathTypeQName(Type type, XPathType annotation, boolean isParameter) throws DeploymentException {
        
        com.ibm.wbimonitor.xml.expression.xdm.QName typeName;
        AtomicType atomicType;
        
        // Without an explicit internal type, infer one from the Java class type.
        if (annotation == null || annotation.itemType() == null || annotation.itemType().internalType == null) {
            if ( isParameter ){
                // The lookup uses the exact class. For example, boolean.class does not match
                // Boolean.class and ArrayList does not fall back to Object, so both give null, as
                // does a generic type such as List<String>.
                atomicType = (type instanceof Class) ? defaultInternalForParameter((Class)type) : null;
            }else{
                atomicType = (type instanceof Class) ? defaultInternalForReturn((Class)type) : null;
            }
            if (atomicType == null) {
                throw new DeploymentException(
                        "No XPath type for Java type " + type.getTypeName() + "; name one as the itemType of its XPathType annotation.");
            }
            typeName = atomicType.typeName;
            // Converts the internal QName to a javax.xml QName, taking the namespace through
            // toString().
            return new QName(typeName.namespace.toString(), typeName.name);
        } 
        
        typeName = annotation.itemType().internalType.typeName;
        return new QName(typeName.namespace.toString(), typeName.name);

    }
    
    /**
     * Utility for converting a Java class object (as might be found in reflecting on a function's parameters) 
     * into an XPath/XSD type.  Since the mapping of Java types to XPath types is not exact, we'll use
     * some basic assumptions.
     * <ul>
     * <li>{@link String} -> xsd:string</li>
     * <li>{@link BigInteger} -> xsd:integer</li>
     * <li>{@link BigDecimal} -> xsd:decimal</li>
     * <li>{@link Boolean} -> xsd:boolean</li>
     * <li>{@link Duration} -> xsd:duration</li>
     * <li>{@link Object} -> xdt:anyAtomicType</li>
     * </ul>
     * Any other types give <code>null</code>.
     * @param javaClass
     * @return must be one of the XPath types supported by the XPathType annotation
     */
    public static AtomicType defaultInternalForParameter(Class<?> javaClass){
        // Covers fewer classes than defaultInternalForReturn: Calendar, URI and UUID give null
        // here.
        return defaultInternalForParameter.get(javaClass);
    }
    
    private static final Map<Class<?>, AtomicType> defaultInternalForParameter;
    
    /**
     * Utility for converting a Java class object (as might be found in reflecting on a function's return value) 
     * into an XPath/XSD type.  Since the mapping of Java types to XPath types is not exact, we'll use
     * some basic assumptions.
     * <ul>
     * <li>{@link String} -> xsd:string</li>
     * <li>{@link BigInteger} -> xsd:integer</li>
     * <li>{@link BigDecimal} -> xsd:decimal</li>
     * <li>{@link Boolean} -> xsd:boolean</li>
     * <li>{@link Calendar} -> xsd:dateTime</li>
     * <li>{@link URI} -> xsd:string</li>
     * <li>{@link UUID} -> xsd:string</li>
     * <li>{@link Duration} -> xsd:duration</li>
     * <li>{@link Object} -> xdt:anyAtomicType</li>
     * </ul>
     * Any other types give <code>null</code>.
     * @param javaClass
     * @return the mapped atomic type, or <code>null</code>
     */
    public static AtomicType defaultInternalForReturn(Class<?> javaClass){
        // URI and UUID both map to xsd:string, so only a return value of those classes has a
        // default type.
        return defaultInternalForReturn.get(javaClass);
    }
    
    private static final Map<Class<?>, AtomicType> defaultInternalForReturn;

    static{
        // Keys are exact classes. A subclass or primitive of a listed type is not matched.
        defaultInternalForParameter = new HashMap<Class<?>, AtomicType>();
        defaultInternalForParameter.put(String.class, TypeDefinition.String);
        defaultInternalForParameter.put(BigInteger.class, TypeDefinition.Integer);
        defaultInternalForParameter.put(BigDecimal.class, TypeDefinition.Decimal);
        defaultInternalForParameter.put(Boolean.class, TypeDefinition.Boolean);
        defaultInternalForParameter.put(Duration.class, TypeDefinition.Duration);
        defaultInternalForParameter.put(Object.class, TypeDefinition.AnyAtomicType);
        
        defaultInternalForReturn = new HashMap<Class<?>, AtomicType>();
        defaultInternalForReturn.put(String.class, TypeDefinition.String);
        defaultInternalForReturn.put(BigInteger.class, TypeDefinition.Integer);
        defaultInternalForReturn.put(BigDecimal.class, TypeDefinition.Decimal);
        defaultInternalForReturn.put(Boolean.class, TypeDefinition.Boolean);
        defaultInternalForReturn.put(Calendar.class, TypeDefinition.DateTime);
        defaultInternalForReturn.put(URI.class, TypeDefinition.String);
        defaultInternalForReturn.put(UUID.class, TypeDefinition.String);
        defaultInternalForReturn.put(Duration.class, TypeDefinition.Duration);
        defaultInternalForReturn.put(Object.class, TypeDefinition.AnyAtomicType);
    }
}
