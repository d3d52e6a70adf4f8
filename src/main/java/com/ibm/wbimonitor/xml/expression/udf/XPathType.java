package com.ibm.wbimonitor.xml.expression.udf;

import com.ibm.wbimonitor.xml.expression.xdm.definitions.TypeDefinition;
import com.ibm.wbimonitor.xml.expression.xdm.item.AtomicType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation to give a method or a parameter additional meta-data about the
 * signature of the function being declared via the annotation application
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface XPathType {
    /**
     * An enumeration of the different qualifiers for the XPath item type that can be indicated in
     * the method signature annotation.  Each type label is tied to the corresponding internal
     * atomic type.
     * 
     */
    public enum Type{        
        /**
         * The resolver builds the signature's type QName from internalType.typeName of the chosen
         * label.
         */
        AnyAtomicType(TypeDefinition.AnyAtomicType),
        String(TypeDefinition.String),            // xsd:string
        Integer(TypeDefinition.Integer),           // xsd:integer
        Decimal(TypeDefinition.Decimal),           // xsd:decimal
        Date(TypeDefinition.Date),              // xsd:date
        DateTime(TypeDefinition.DateTime),          // xsd:dateTime
        Time(TypeDefinition.Time),              // xsd:time
        DayTimeDuration(TypeDefinition.DayTimeDuration),    // xdt:dayTimeDuration
        Boolean(TypeDefinition.Boolean),           // xsd:boolean
        Duration(TypeDefinition.Duration),          // xsd:duration
        YearMonthDuration(TypeDefinition.YearMonthDuration),   // xdt:yearMonthDuration
        /**
         * Infer carries no internal type, which the resolver takes as a request to derive the type
         * from the Java class of the parameter or return value.
         */
        Infer(null);
        
        /**
         * The internal atomic type that the XPathType annotation represents.
         */
        public final AtomicType internalType;
        
        /**
         * Private constructor so we can tie each type to an internal type. <code>null</code>
         * indicates that internal types should be inferred.  Currently that's only the case
         * for the {@link Type#Infer} case.
         *
         * @param internalType
         */
        private Type(AtomicType internalType){
            this.internalType = internalType;
        }
    };
    // Equal to the itemType default below.
    public static final Type DEFAULT_ITEM_TYPE = Type.Infer;
    
    /**
     * An enumeration of the different qualifiers for the XPath occurrence indicator that can be indicated in
     * the method signature annotation.
     */
    public enum Indicator {One, ZeroOrOne, OneOrMore, ZeroOrMore};
    // Equal to the occurrenceIndicator default below. The resolver also uses ZERO_OR_ONE when no
    // XPathType is present, so leaving the annotation off and applying it bare give the same
    // multiplicity.
    public static final Indicator DEFAULT_OCCURRENCE_INDICATOR = Indicator.ZeroOrOne;

    /**
     * The name of the parameter (or return value) whose signature is being customized
     */
    String name() default "";
    
    /**
     * The static item type of a value that is being parameter to or returned from the function
     * identified by the annotation.  In the event that a type name is not provided, the type
     * is inferred from the value in the Java method signature.
     * 
     */
    Type itemType() default Type.Infer;
    
    /**
     * Cardinality constraint on the number of values in the return value or parameter
     * 
     */
    Indicator occurrenceIndicator() default Indicator.ZeroOrOne;
}
