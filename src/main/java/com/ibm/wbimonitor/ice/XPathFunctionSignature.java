package com.ibm.wbimonitor.ice;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The signature of an XPath function: its name, its result type and the types of its parameters,
 * each with a multiplicity. Two signatures with equal parts are equal, so a caller finds a
 * resolved method by building the signature it wants.
 */
public final class XPathFunctionSignature {
    public static final String COPYRIGHT = "Copyright IBM Corporation 2008.";

    /**
     * How many values a parameter or result may hold.
     */
    public enum MultiplicityRange { ZERO_OR_ONE, ZERO_OR_MORE, ONE, ONE_OR_MORE }

    private final QName functionName;
    private final QName resultType;
    private final MultiplicityRange resultMultiplicity;
    private final List<QName> parameterTypes;
    private final List<MultiplicityRange> parameterMultiplicities;

    public XPathFunctionSignature(QName functionName, QName resultType, MultiplicityRange resultMultiplicity,
                                  List<QName> parameterTypes, List<MultiplicityRange> parameterMultiplicities) {
        this.functionName = functionName;
        this.resultType = resultType;
        this.resultMultiplicity = resultMultiplicity;
        this.parameterTypes = parameterTypes;
        this.parameterMultiplicities = parameterMultiplicities;
    }

    private List<Object> parts() {
        return Arrays.asList(functionName, resultType, resultMultiplicity, parameterTypes, parameterMultiplicities);
    }

    public boolean equals(Object other) {
        return other instanceof XPathFunctionSignature && parts().equals(((XPathFunctionSignature)other).parts());
    }

    public int hashCode() {
        return parts().hashCode();
    }

    /**
     * Gives, for example, "{urn:f}pad({...XMLSchema}string ONE, ...) as {...XMLSchema}string ZERO_OR_ONE".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder().append(functionName).append('(');
        for (int i = 0; i < parameterTypes.size(); i++) {
            sb.append(i > 0 ? ", " : "").append(parameterTypes.get(i)).append(' ').append(parameterMultiplicities.get(i));
        }
        return sb.append(") as ").append(resultType).append(' ').append(resultMultiplicity).toString();
    }
}
