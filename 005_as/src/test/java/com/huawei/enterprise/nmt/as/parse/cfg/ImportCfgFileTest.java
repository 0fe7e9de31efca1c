/*
 * Checks how ImportCfgFile splits configuration text into blocks, with '!' as the delimiter and
 * '^' as the banner sign. Each block is flattened to "line number:command" strings, so a whole
 * split compares as nested lists.
 */
package com.huawei.enterprise.nmt.as.parse.cfg;

import static org.junit.Assert.assertEquals;

import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Splitting a configuration into source command blocks.
 */
public class ImportCfgFileTest
{
    private static List<List<String>> split(String... lines)
    {
        List<List<String>> result = new ArrayList<List<String>>();
        // Joins the lines with Utility's line separator; the parser numbers the joined lines from
        // 1.
        for (Block block : new ImportCfgFile().parse(String.join(Utility.LINE_SEPR, lines), '!', '^'))
        {
            List<String> commands = new ArrayList<String>();
            for (SourceCommand command : block.getSrcCommands())
            {
                commands.add(command.getCommandIndex() + ":" + command.getCommand());
            }
            result.add(commands);
        }
        return result;
    }

    @Test
    public void delimiterLinesSplitBlocksAndKeepLineNumbers()
    {
        assertEquals(Arrays.asList(Arrays.asList("1:hostname SW1"), Arrays.asList("3:interface Fa0/1", "4:shutdown"),
            Arrays.asList("6:end")), split("hostname SW1", "!", "interface Fa0/1", " shutdown", "!", "end"));
    }

    @Test
    public void repeatedDelimitersGiveNoEmptyBlocks()
    {
        // Three delimiters in a row still give only two blocks.
        assertEquals(Arrays.asList(Arrays.asList("1:a"), Arrays.asList("3:b")), split("a", "!", "!", "!", "b"));
    }

    @Test
    public void bannerLinesUpToTheDelimiterAreMarked()
    {
        // Lines after a banner start, up to and including the closing '^', get a '%' prefix and
        // stay in one block.
        assertEquals(Arrays.asList(Arrays.asList("1:banner motd ^", "2:%Authorised access only", "3:%^"),
            Arrays.asList("5:end")), split("banner motd ^", "Authorised access only", "^", "!", "end"));
    }

    @Test
    public void aBannerLaterInTheFileLeavesTheFirstBlockAlone()
    {
        // Banner marking starts only at the banner line, so the lines before it stay unmarked in
        // their own block.
        assertEquals(Arrays.asList(Arrays.asList("1:hostname SW1", "2:ip domain-name lab"),
            Arrays.asList("4:banner motd ^", "5:%Authorised access only", "6:%^"), Arrays.asList("8:end")),
            split("hostname SW1", "ip domain-name lab", "!", "banner motd ^", "Authorised access only", "^", "!", "end"));
    }
}
