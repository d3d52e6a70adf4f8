package com.ibm.wbimonitor.xml.expression.udf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation to mark a user defined function as an Xpath function
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XPathFunction {
    /**
     * Runtime retention lets the resolver find this annotation by reflection. namespaceName and
     * localName together form the QName of the function's signature.
     */
    public static final String COPYRIGHT = "Copyright IBM Corporation 2007,2008.";
    
    /**
     * The namespace name of the XPath function being declared via this annotation.
     */
    String namespaceName();

    /**
     * The local name of the XPath function being declared via this annotation.
     */
    String localName();

    /**
     * A description of the function / annotation. This property is optional.
     */
    String description() default "";
    
    /**
     * A key into a resource bundle which refers to a description of the function / annotation. This property is optional.
     */
    String descriptionKey() default "";
    
    /**
     * An indicator as to whether the annotated method is deterministic.
     * Must be provided.
     */
    boolean isDeterministic();
    
    /**
     * An indicator as to whether the method does not require the runtime to make available context
     * information about where it is being called from.
     */
    boolean isSelfContained();

    /**
     * A deployment time flag which indicates the calling convention that should be used when
     * invoking the function.
     * <p/>
     * The {@link CallingConvention#Internal Internal} CC allows library functions to make use of the
     * internal XDM and manage node transformations internally.
     * <p/>
     * The {@link CallingConvention#JAXB JAXB} CC marshals all nodes in the expression context to
     * common JAXB elements and passes static Java data to the function method.  Upon
     * completion of the function execution, the result JAXB node elements and Java data elements are
     * transformed back into the expression context XDM.  Library implementors only need be concerned
     * with the Java data itself and their implementations can focus on manipulating these data. 
     */
    enum CallingConvention {JAXB, Internal}
    /**
     * Has no default, so every use must name a calling convention, as it must for isDeterministic
     * and isSelfContained.
     */
    CallingConvention callingConvention();
}
