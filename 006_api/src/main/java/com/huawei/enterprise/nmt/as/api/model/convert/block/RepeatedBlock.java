package com.huawei.enterprise.nmt.as.api.model.convert.block;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The repeat command configuration data block 
 */
public class RepeatedBlock extends Block {

    private Map<Integer, LogicalBlock> repeats = new TreeMap<Integer, LogicalBlock>();

    /**
     * Repeat keys start at 100 and increase by one per instance added.
     */
    private int index = 100;

    private boolean mergeRepeate = false;

    /**
     * Constructor
     */
    public RepeatedBlock() {

    }

    /**
     * Constructor
     * 
     * @param block the parent data block
     */
    public RepeatedBlock(Block block) {
        if (block != null) {
            this.setViewAndId(block);
        }
    }

    /**
     * getter function
     * 
     * @return the repeats
     */
    public Map<Integer, LogicalBlock> getRepeats() {
        return repeats;
    }

    /**
     * Setter function
     * 
     * @param repeats the repeats
     */
    public void setRepeats(Map<Integer, LogicalBlock> repeats) {
        this.repeats = repeats;
    }

    /**
     * getter function
     * 
     * @return the mergeRepeate
     */
    public boolean isMergeRepeate() {
        return mergeRepeate;
    }

    /**
     * Setter function
     * 
     * @param mergeRepeate the mergeRepeate
     */
    public void setMergeRepeate(boolean mergeRepeate) {
        this.mergeRepeate = mergeRepeate;
    }

    /**
     * Create the multiple command data blocks based on the parent data block
     * 
     * @return the repeated instance object
     */
    public LogicalBlock createRepeatCommand() {
        LogicalBlock block = new LogicalBlock();
        block.setViewAndId(this);
        // The new instance takes over the current source list and this block gets a fresh empty
        // one, so the next instance collects only the commands that follow.
        block.setSrcCommands(this.getSrcCommands());
        this.setSrcCommands(new ArrayList<SourceCommand>());
        block.setIndex(this.index);
        this.repeats.put(this.index++, block);
        block.setRules(this.getRules());

        return block;
    }

    /**
     * Add multiple command data block
     * 
     * @param repeats map of data blocks to be added
     */
    public void addRepeats(Map<Integer, LogicalBlock> repeats) {
        Iterator<Integer> it = repeats.keySet().iterator();
        while (it.hasNext()) {
            // The keys of the incoming map are discarded; entries are renumbered from this block's
            // counter in the incoming map's iteration order.
            this.repeats.put(index++, repeats.get(it.next()));
        }
    }

    @Override
    public List<String> getAllCommands() {
        LogManager.recordLog(LogType.info, "method enter!");
        List<String> strs = new ArrayList<String>();
        Iterator<Integer> it = repeats.keySet().iterator();
        while (it.hasNext()) {
            strs.addAll(repeats.get(it.next()).getAllCommands());
        }
        LogManager.recordLog(LogType.info, "method leave!");

        return strs;
    }

    @Override
    public List<String> getBlockSortedItems(boolean isCustomize) {
        List<String> sects = new ArrayList<String>();

        // Each instance's section keeps its own "#" separator, and this block's own destination
        // commands are not output.
        for (LogicalBlock logic : repeats.values()) {
            sects.addAll(logic.getBlockSortedItems(isCustomize));
        }

        return sects;
    }
}
