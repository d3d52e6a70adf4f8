import com.ibm.wbimonitor.xml.expression.udf.XPathFunction;
import com.ibm.wbimonitor.xml.expression.udf.XPathType;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * A sample function library: its public static methods carry @XPathFunction.
 */
public class SampleFunctions {
    public static final String NS = "urn:example:functions";

    /** Types inferred from the Java classes: xs:string and xs:integer, each zero-or-one. */
    @XPathFunction(namespaceName = NS, localName = "repeat", isDeterministic = true, isSelfContained = true,
                   callingConvention = XPathFunction.CallingConvention.JAXB)
    public static String repeat(String text, BigInteger times) {
        return text.repeat(times.intValue());
    }

    /** The parameter names its item type and occurrence indicator. */
    @XPathFunction(namespaceName = NS, localName = "sum", isDeterministic = true, isSelfContained = true,
                   callingConvention = XPathFunction.CallingConvention.JAXB)
    @XPathType(itemType = XPathType.Type.Decimal, occurrenceIndicator = XPathType.Indicator.One)
    public static BigDecimal sum(@XPathType(itemType = XPathType.Type.Decimal, occurrenceIndicator = XPathType.Indicator.OneOrMore) List<BigDecimal> values) {
        return values.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
