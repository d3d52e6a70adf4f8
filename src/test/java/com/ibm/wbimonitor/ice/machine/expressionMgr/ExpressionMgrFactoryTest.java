/*
 * Tests the function resolver, using this test's own compiled class folder as the library and one
 * nested class per library. The expected signatures are built by hand and used as map keys, which
 * works because signatures compare all their parts. The failure tests expect a DeploymentException
 * whose message names the missing class or the Java type that maps to no XPath type. The last test
 * expects a new manager object on each call.
 */
package com.ibm.wbimonitor.ice.machine.expressionMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wbimonitor.ice.XPathFunctionLibrary;
import com.ibm.wbimonitor.ice.XPathFunctionSignature;
import com.ibm.wbimonitor.ice.XPathFunctionSignature.MultiplicityRange;
import com.ibm.wbimonitor.ice.machine.DeploymentException;
import com.ibm.wbimonitor.xml.expression.udf.XPathFunction;
import com.ibm.wbimonitor.xml.expression.udf.XPathType;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.Test;

public class ExpressionMgrFactoryTest {
    static final String NS = "urn:test:functions";
    /**
     * The namespace that the expected parameter and result types are in.
     */
    static final String XS = "http://www.w3.org/2001/XMLSchema";

    /** The function library: this test's own class folder. */
    public static class Functions {
        @XPathFunction(namespaceName = NS, localName = "pad", isDeterministic = true, isSelfContained = true,
                       callingConvention = XPathFunction.CallingConvention.JAXB)
        public static String pad(String text,
                                 @XPathType(itemType = XPathType.Type.Integer, occurrenceIndicator = XPathType.Indicator.One) BigInteger width) {
            return text;
        }

        @XPathFunction(namespaceName = NS, localName = "today", isDeterministic = false, isSelfContained = true,
                       callingConvention = XPathFunction.CallingConvention.Internal)
        @XPathType(itemType = XPathType.Type.Date, occurrenceIndicator = XPathType.Indicator.ZeroOrMore)
        public static Object today() {
            return null;
        }

        public static String notAnnotated(String text) {
            return text;
        }

        /**
         * It is annotated but not static, and it is also expected to be left out of the count.
         */
        @XPathFunction(namespaceName = NS, localName = "notStatic", isDeterministic = true, isSelfContained = true,
                       callingConvention = XPathFunction.CallingConvention.JAXB)
        public String notStatic() {
            return null;
        }
    }

    /** Java types that neither type map lists, with no itemType to name the XPath type. */
    public static class PrimitiveFunctions {
        /**
         * An int with no itemType is expected to fail with a message containing "type int;".
         */
        @XPathFunction(namespaceName = NS, localName = "twice", isDeterministic = true, isSelfContained = true,
                       callingConvention = XPathFunction.CallingConvention.JAXB)
        public static String twice(int count) {
            return null;
        }
    }

    public static class ListFunctions {
        /**
         * The annotation gives only the occurrence indicator, so List<String> has no item type and
         * the expected message names the full generic type.
         */
        @XPathFunction(namespaceName = NS, localName = "first", isDeterministic = true, isSelfContained = true,
                       callingConvention = XPathFunction.CallingConvention.JAXB)
        public static String first(@XPathType(occurrenceIndicator = XPathType.Indicator.OneOrMore) List<String> items) {
            return null;
        }
    }

    private static XPathFunctionLibrary library(String className) throws Exception {
        // Finds the folder or JAR the test classes were loaded from; going through a URI and a
        // File turns escapes such as %20 back into path characters.
        String folder = new File(Functions.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        return new XPathFunctionLibrary(folder, Collections.singletonList(className));
    }

    @Test
    public void resolvesAnnotatedStaticMethodsBySignature() throws Exception {
        Map<XPathFunctionSignature, Method> functions =
            ExpressionMgrFactory.getXPathFunctionResolver().resolveXPathFunctions(library(Functions.class.getName()));

        XPathFunctionSignature pad = new XPathFunctionSignature(new QName(NS, "pad"),
                new QName(XS, "string"), MultiplicityRange.ZERO_OR_ONE,
                Arrays.asList(new QName(XS, "string"), new QName(XS, "integer")),
                Arrays.asList(MultiplicityRange.ZERO_OR_ONE, MultiplicityRange.ONE));
        XPathFunctionSignature today = new XPathFunctionSignature(new QName(NS, "today"),
                new QName(XS, "date"), MultiplicityRange.ZERO_OR_MORE,
                Collections.<QName>emptyList(), Collections.<MultiplicityRange>emptyList());
        // The count is two, so notAnnotated and notStatic must not be resolved.
        assertEquals(2, functions.size());
        // A key that differs in any part, such as one multiplicity, would find nothing, and
        // getName would then throw a NullPointerException.
        assertEquals("pad", functions.get(pad).getName());
        assertEquals("today", functions.get(today).getName());
    }

    @Test
    public void classMissingFromLibraryIsADeploymentError() throws Exception {
        try {
            ExpressionMgrFactory.getXPathFunctionResolver().resolveXPathFunctions(library("no.such.Functions"));
            fail();
        } catch (DeploymentException e) {
            assertTrue(e.getMessage().contains("no.such.Functions"));
        }
    }

    @Test
    public void javaTypeWithNoXPathTypeIsADeploymentError() throws Exception {
        for (Class<?> functions : Arrays.asList(PrimitiveFunctions.class, ListFunctions.class)) {
            try {
                ExpressionMgrFactory.getXPathFunctionResolver().resolveXPathFunctions(library(functions.getName()));
                fail();
            } catch (DeploymentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(functions == ListFunctions.class ? "type java.util.List<java.lang.String>;" : "type int;"));
            }
        }
    }

    @Test
    public void newExpressionMgrCreatesANewManagerEachCall() {
        assertTrue(ExpressionMgrFactory.newExpressionMgr() instanceof ExpressionMgr_XL_TXE);
        assertNotSame(ExpressionMgrFactory.newExpressionMgr(), ExpressionMgrFactory.newExpressionMgr());
    }
}
