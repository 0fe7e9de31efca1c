package com.huawei.enterprise.nmt.ui.params;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The parameter rules of the common configuration editor: "{name}" marks a parameter, its
 * description follows "//" on its line, and a name met again only gains the line.
 */
public class ParamsDataListTest {

    @Test
    public void listsEachParameterOnceWithItsLinesAndDescription() {
        List<ParamData> params = ParamsDataList.getInstance()
            .parseFile("sysname {host} //device name\nsnmp-agent community read {community}\ninfo-center source {host}\n");
        assertEquals(2, params.size());
        assertEquals("host", params.get(0).getParamName());
        // Compared trimmed, so blanks around the description do not count.
        assertEquals("device name", params.get(0).getParamDesc().trim());
        assertEquals(Arrays.asList(1L, 3L), params.get(0).getLineNumbers());
        assertEquals("community", params.get(1).getParamName());
        assertEquals(Arrays.asList(2L), params.get(1).getLineNumbers());
    }

    @Test
    public void bracesInACommentAreNoParameter() {
        List<ParamData> params = ParamsDataList.getInstance().parseFile("// {not}\nvlan {id}\n");
        assertEquals(1, params.size());
        assertEquals("id", params.get(0).getParamName());
    }
}
