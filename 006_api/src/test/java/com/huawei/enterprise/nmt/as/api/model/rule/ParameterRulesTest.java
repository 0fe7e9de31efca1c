/*
 * Exercises the rule model directly, with no files. convert feeds one source value through a
 * Parameter conversion and returns its list of results. command unmarshals a one-command transform
 * and maps a source line through ElemCommand.getConvertedValue. CommandParser.parse expands a
 * description with choices into every plain command it stands for.
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXB;

import org.junit.Test;

/**
 * Rule syntax the translation rests on: command descriptions expanded into plain commands, and
 * parameters taken from a source command, converted and put into the target command.
 */
public class ParameterRulesTest
{
    /**
     * Returns a list because some conversions, such as p, turn one source value into several.
     */
    private static List<String> convert(String param, String srcValue)
    {
        Parameter parameter = new Parameter(param);
        parameter.setSrcValue(srcValue);
        return parameter.getTransformedValue();
    }

    @Test
    public void arithmeticAndConditionalConversions()
    {
        // Worked cases: 100000 divided by 1000 gives 100. The guarded +1 turns 20 into 21, but 5
        // fails the guard and gives the "<discard>" marker. 135 becomes 2:15, since 2*60+15 is
        // 135. +1 on "3 5" acts on each space-separated token and ends each result with a space.
        assertEquals(Arrays.asList("100"), convert("@param[1](/1000)", "100000"));
        assertEquals(Arrays.asList("21"), convert("@param[1]({>10}+1)", "20"));
        assertEquals(Arrays.asList("<discard>"), convert("@param[1]({>10}+1)", "5"));
        assertEquals(Arrays.asList("10"), convert("@param[1]({<=10}s)", "10"));
        assertEquals(Arrays.asList("2:15"), convert("@param[1](c)", "135"));
        assertEquals(Arrays.asList("4 6 "), convert("@param[1](+1)", "3 5"));
    }

    @Test
    public void textConversions()
    {
        // rA:B replaces A with B, so GigabitEthernet0/1 becomes Gi0/1. p:a,b appends each
        // comma-separated suffix to the value, giving one result per suffix.
        assertEquals(Arrays.asList("Gi0/1"), convert("@param[1](rGigabitEthernet:Gi)", "GigabitEthernet0/1"));
        assertEquals(Arrays.asList("xa", "xb"), convert("@param[1](p:a,b)", "x"));
        assertEquals(Arrays.asList("ab"), convert("@param[1](i2)", "a b c"));
    }

    @Test
    public void parametersGoToTheirLocationsInTheTargetCommand()
    {
        ElemCommand route = command("ip route @param[1] @param[2](r255.255.255.0:24)",
            "ip route-static @param @param");
        assertArrayEquals(new String[] {"ip route-static 10.1.0.0 24"},
            route.getConvertedValue("ip route 10.1.0.0 255.255.255.0"));

        ElemCommand discard = command("bandwidth @param[1]({>1000}/1000)", "bandwidth @param");
        // 64 fails the >1000 guard, so the whole command is discarded. That gives one empty
        // string, not an empty array.
        assertArrayEquals(new String[] {""}, discard.getConvertedValue("bandwidth 64"));

        // p:0,1 makes two values from 1, namely 10 and 11. The ";" in the target splits it into
        // two commands, and each takes one value in order.
        ElemCommand split = command("vlan @param[1,2](p:0,1)", "vlan @param;vlan @param");
        assertArrayEquals(new String[] {"vlan 10", "vlan 11"}, split.getConvertedValue("vlan 1"));
    }

    @Test
    public void branchCommandMatchingNoChoiceGivesNoValue()
    {
        // A value among the listed choices passes through unchanged. auto is not a choice, so the
        // result is one empty string.
        ElemCommand speed = command("speed {10|100}", "speed {10|100}");
        assertArrayEquals(new String[] {"speed 100"}, speed.getConvertedValue("speed 100"));
        assertArrayEquals(new String[] {""}, speed.getConvertedValue("speed auto"));
    }

    @Test
    public void commandDescriptionsExpandToEveryChoice()
    {
        // Choices expand in their written order, and for each one the form with the optional part
        // comes before the form without it.
        assertEquals(Arrays.asList("a b d", "a b", "a c d", "a c"), new CommandParser().parse("a {b|c} [d]"));
        assertEquals(Arrays.asList("no shutdown", "shutdown"), new CommandParser().parse("[no] shutdown"));
    }

    @Test
    public void divisionWithRemainderGivesWholeQuotient()
    {
        // 1500 / 1000 keeps only the whole quotient 1 and drops the remainder.
        assertEquals(Arrays.asList("1"), convert("@param[1](/1000)", "1500"));
    }

    @Test
    public void choiceInsideChoiceExpandsToEachCommand()
    {
        assertEquals(Arrays.asList("spanning-tree portfast", "spanning-tree bpduguard enable",
            "spanning-tree bpduguard disable"),
            new CommandParser().parse("spanning-tree {portfast|bpduguard {enable|disable}}"));
    }

    /**
     * name becomes an XML attribute in single quotes and value becomes element text, both
     * unescaped. Neither may contain a quote, & or <.
     */
    private static ElemCommand command(String name, String value)
    {
        String xml = "<transforms xmlns='http://www.huawei.com/enterprise/nmt/as/transform/rule'>"
            + "<transform srcFactory='a' destFactory='b' srcType='default' destType='default' srcVersion='default'"
            + " destVersion='default'><command name='" + name + "'><value>" + value + "</value>"
            + "<view name='system' blockID='1' sequenceID='1'/></command></transform></transforms>";
        return JAXB.unmarshal(new StringReader(xml), Transforms.class).getTransform().get(0).getCommand().get(0);
    }
}
