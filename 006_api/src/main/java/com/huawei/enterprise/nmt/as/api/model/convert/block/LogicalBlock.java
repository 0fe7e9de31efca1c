/*
 * Groups child blocks, each cut from a range of this block's source commands, and combines them
 * with this block's own data when commands are listed, sorted, modified or deleted. When sorted
 * lines are built, the block's own converted-command keys and each child's smallest key are merged
 * into one ascending order. Each child's lines are then placed at the position of that smallest
 * key.
 */
package com.huawei.enterprise.nmt.as.api.model.convert.block;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Logical block
 */
public class LogicalBlock extends Block {

    private List<Block> logics = new ArrayList<Block>();

    /**
     * Shadows the private index in Block, so getIndex and setIndex here never touch the base field
     * that getCurrentIndex reads.
     */
    private int index = ParameterInfo.DEFAULT_INT;

    /**
     * Constructor
     */
    public LogicalBlock() {
    }

    /**
     * Constructor
     * 
     * @param block the logical block
     */
    public LogicalBlock(Block block) {
        super(block);
        if (block != null) {
            this.getSrcCommands().addAll(block.getSrcCommands());
            // The same rules map object is shared with the source block, not copied.
            this.setRules(block.getRules());
        }
    }

    /**
     * getter function
     * 
     * @return the logic blocks
     */
    public List<Block> getLogics() {
        return logics;
    }

    /**
     * Setter function
     * 
     * @param logics the logic blocks
     */
    public void setLogics(List<Block> logics) {
        this.logics = logics;
    }

    /**
     * getter function
     * 
     * @return index Block index
     */
    @Override
    public int getIndex() {
        return index;
    }

    /**
     * setter function
     * 
     * @param index Block index
     */
    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * create logic items from index start to index end;
     * 
     * @param start the item's start index
     * @param end the item's end index
     */
    public void createLogic(int start, int end) {
        // The end index is exclusive: start 2, end 5 copies source commands 2, 3 and 4. An end
        // past the list size throws IndexOutOfBoundsException.
        Block logic = new Block();
        logic.setViewAndId(this);
        for (int i = start; i < end; i++) {
            logic.getSrcCommands().add(this.getSrcCommands().get(i));
        }
        logic.setRules(this.getRules());
        this.logics.add(logic);
    }

    @Override
    public List<String> getAllCommands() {
        List<String> strs = new ArrayList<String>();
        strs.addAll(super.getAllCommands());
        for (Block block : logics) {
            strs.addAll(block.getAllCommands());
        }

        return strs;
    }

    @Override
    public List<String> getBlockSortedItems(boolean isCustomize) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<String> sects = new ArrayList<String>();
        TreeSet<Integer> keys = new TreeSet<Integer>();
        for (int i = logics.size() - 1; i >= 0; i--) {
            // getMinKey yields 200 for a child with no keys below 200, including a child with no
            // converted commands.
            keys.add(logics.get(i).getMinKey());
        }
        // The cast holds because Block.getAllKeys builds a TreeSet.
        TreeSet<Integer> alls = (TreeSet<Integer>) this.getAllKeys();
        keys.addAll(alls);

        for (Integer key : keys) {
            // If a child's smallest key equals one of this block's own keys, only this block's
            // lines are emitted for it.
            if (alls.contains(key)) {
                if (isCustomize) {
                    this.addFlagCommand(sects, key, this.getTransCommand().getDestCommands().get(key));
                } else {
                    sects.addAll(Arrays.asList(this.getTransCommand().getDestCommands().get(key)));
                }
            } else {
                this.insertLogicItems(sects, key, isCustomize);
            }
        }

        // Unlike Block, the "#" marker is added even when no lines were collected.
        sects.add(0, "#");
        LogManager.recordLog(LogType.info, "method leave!");
        return sects;
    }

    /**
     * Insert logical items configuration data blocks
     * 
     * @param sects configuration command line section
     * @param index configuration command line index
     * @param isCustomize modify customized configuration
     */
    private void insertLogicItems(List<String> sects, int index, boolean isCustomize) {
        int size = logics.size();
        List<String> tmpList = null;
        for (int i = 0; i < size; i++) {
            tmpList = null;
            int key = logics.get(i).getMinKey();
            if (index == key) {
                tmpList = logics.get(i).getBlockSortedItems(isCustomize);
                if (!tmpList.isEmpty()) {
                    // Drops the child's leading "#" so that only this block's single marker
                    // remains.
                    tmpList.remove(0);
                    sects.addAll(tmpList);
                }
            }
        }
    }

    @Override
    public void modifyCommand(String[] oldConf, String[] newConf) {
        // The same change is applied to this block and then to each child, and each records its
        // own custom actions.
        super.modifyCommand(oldConf, newConf);
        for (Block blk : logics) {
            blk.modifyCommand(oldConf, newConf);
        }
    }

    @Override
    public void deleteCommand(String[] newConf) {
        super.deleteCommand(newConf);

        for (Block blk : logics) {
            blk.deleteCommand(newConf);
        }
    }

}
