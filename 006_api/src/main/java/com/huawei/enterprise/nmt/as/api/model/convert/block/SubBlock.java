package com.huawei.enterprise.nmt.as.api.model.convert.block;

import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sub blocks of configuration data blocks
 */
public class SubBlock extends Block {

    private Map<Integer, LogicalBlock> subs = new TreeMap<Integer, LogicalBlock>();

    private LogicalBlock logic = new LogicalBlock();

    /**
     * getter function
     * 
     * @return the subs
     */
    public Map<Integer, LogicalBlock> getSubs() {
        return subs;
    }

    /**
     * Setter function
     * 
     * @param subs the subs to set
     */
    public void setSubs(Map<Integer, LogicalBlock> subs) {
        this.subs = subs;
    }

    /**
     * getter function
     * 
     * @return the logic
     */
    public LogicalBlock getLogic() {
        return logic;
    }

    /**
     * Setter function
     * 
     * @param logic the logic to set
     */
    public void setLogic(LogicalBlock logic) {
        this.logic = logic;
    }

    /**
     * create sub block
     * 
     * @param block the parent sub block
     * @param start the sub block start index
     * @param end the sub block end index
     */
    public void createSubBlock(LogicalBlock block, int start, int end) {
        // Commands from start up to end, not including end, are added to the given block. Nothing
        // happens if end exceeds this block's source size.
        if (block == null || this.getSrcCommands().size() < end) {
            return;
        }
        int i = 0;
        for (SourceCommand cmd : this.getSrcCommands()) {
            if (i >= start && i < end) {
                block.getSrcCommands().add(cmd);
            }
            i++;
        }

        // Subs are keyed by block id, so a second block with the same id replaces the first.
        this.getSubs().put(block.getBlockID(), block);
    }

    @Override
    public List<String> getBlockSortedItems(boolean isCustomize) {
        List<String> sects = new ArrayList<String>();

        // The main logic's section comes first. Every line of each sub's section, including its
        // "#", is then indented by one space.
        sects.addAll(this.getLogic().getBlockSortedItems(isCustomize));
        for (LogicalBlock sub : subs.values()) {
            List<String> strs = sub.getBlockSortedItems(isCustomize);
            if (!strs.isEmpty()) {
                int i = 0;
                Iterator<String> it = strs.iterator();
                while (it.hasNext()) {
                    strs.set(i, new StringBuilder(" ").append(it.next())
                            .toString());
                    i++;
                }
                sects.addAll(strs);
            }
        }

        return sects;
    }

}
