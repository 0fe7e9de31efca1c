package com.huawei.enterprise.nmt.as.api.model.convert.block;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.CustomObject;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class of a configuration data block.
 */
public class Block {

    protected String viewName = "";

    /**
     * -1 marks a block whose id has not been assigned; setViewAndId copies it as is.
     */
    protected int blockID = ParameterInfo.DEFAULT_INT;

    protected List<SourceCommand> srcCommands = new ArrayList<SourceCommand>();

    protected TransformedCommand transCommand = new TransformedCommand(new TreeMap<Integer, String[]>());

    /**
     * Maps each destination key to the global line numbers its commands received in the last
     * getBlockSortedItems(false) call; it is refilled on every such call.
     */
    protected Map<Integer, List<Integer>> relations = new TreeMap<Integer, List<Integer>>();

    private int index = 0;

    /**
     * Keys for commands added through addCommand start here and increase by one per call, so they
     * sort after ordinary destination keys below this value in the TreeMap.
     */
    private int customizeIndex = 1000;

    private List<CustomObject> customs = new ArrayList<CustomObject>();

    private Map<String, ElemCommand> rules = new HashMap<String, ElemCommand>();

    /**
     * Customized type
     */
    public static enum TypeCustomize {
        ADD, MODIFY, DELETE
    }

    /**
     * Constructor
     */
    public Block() {

    }

    /**
     * Constructor
     * 
     * @param block the data block
     */
    public Block(Block block) {
        if (block != null) {
            // Only the view name and block id are copied; source commands, rules and destination
            // commands of the given block are not.
            this.setViewAndId(block);
        }
    }

    /**
     * getter function
     * 
     * @return the viewName
     */
    public String getViewName() {
        return viewName;
    }

    /**
     * Setter function
     * 
     * @param viewName the viewName
     */
    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    /**
     * getter function
     * 
     * @return the blockID
     */
    public int getBlockID() {
        return blockID;
    }

    /**
     * Setter function
     * 
     * @param blockID the blockID
     */
    public void setBlockID(int blockID) {
        this.blockID = blockID;
    }

    /**
     * getter function
     * 
     * @return the srcCommands
     */
    public List<SourceCommand> getSrcCommands() {
        return srcCommands;
    }

    /**
     * Setter function
     * 
     * @param srcCommands the srcCommands
     */
    public void setSrcCommands(List<SourceCommand> srcCommands) {
        this.srcCommands = srcCommands;
    }

    /**
     * getter function
     * 
     * @return the destCommands
     */
    public Map<Integer, String[]> getDestCommands() {
        return transCommand.getDestCommands();
    }

    /**
     * Setter function
     * 
     * @param destCommands the destCommands
     */
    public void setDestCommands(Map<Integer, String[]> destCommands) {
        this.transCommand.setDestCommands(destCommands);
    }

    /**
     * getter function
     * 
     * @return the relations
     */
    public Map<Integer, List<Integer>> getRelations() {
        return relations;
    }

    /**
     * Setter function
     * 
     * @param relations the relations
     */
    public void setRelations(Map<Integer, List<Integer>> relations) {
        this.relations = relations;
    }

    /**
     * getter function
     * 
     * @return the customizeIndex
     */
    public int getCustomizeIndex() {
        return customizeIndex;
    }

    /**
     * Setter function
     * 
     * @param customizeIndex the customizeIndex
     */
    public void setCustomizeIndex(int customizeIndex) {
        this.customizeIndex = customizeIndex;
    }

    /**
     * Set view name and block id
     * 
     * @param blk the data block
     */
    public void setViewAndId(Block blk) {
        this.setBlockID(blk.blockID);
        this.setViewName(blk.viewName);
    }

    /**
     * Determine if it is an interface
     * 
     * @return true, if it is an interface; false, otherwise
     */
    public boolean isInterface() {
        boolean isInterface = false;
        if (!srcCommands.isEmpty()) {
            // A block counts as an interface when its first source command, compared in lower
            // case, starts with "interface"; the destination commands are checked only if this
            // fails.
            if (srcCommands.get(0).getCommand().toLowerCase(Locale.ENGLISH).startsWith("interface")) {
                isInterface = true;
            }
        }

        if (!isInterface && !this.getDestCommands().values().isEmpty()) {
            // The destination map is a TreeMap by default, so this is the entry with the smallest
            // key.
            String[] confs = this.getDestCommands().values().iterator().next();
            if (confs.length > 0 && confs[0].toLowerCase(Locale.ENGLISH).startsWith("interface")) {
                isInterface = true;
            }
        }

        return isInterface;
    }

    /**
     * Determine if it is a vlan parameter
     * 
     * @param cmd the vlan parameter
     * @return true, if it is vlan parameter; false, otherwise
     */
    public boolean isInterface(String cmd) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean isInterface = false;
        if (!srcCommands.isEmpty()) {
            // The source command must equal cmd exactly apart from case, while the destination
            // check below also ignores every space, so "vlan 10" matches "vlan10" there but not
            // here.
            if (srcCommands.get(0).getCommand().equalsIgnoreCase(cmd)) {
                isInterface = true;
            }
        }

        if (!this.getDestCommands().values().isEmpty()) {
            String[] confs = this.getDestCommands().values().iterator().next();
            if (confs.length > 0) {
                String firstCommand = confs[0].replace(" ", "");
                String inputCommand = cmd.replace(" ", "");
                if (firstCommand.equalsIgnoreCase(inputCommand)) {
                    isInterface = true;
                }
            }
        }

        LogManager.recordLog(LogType.info, "method leave!");
        return isInterface;
    }

    /**
     * Determine whether the configuration data block is the vlan parameter configuration data block
     * 
     * @param vlanParm the vlan parameters.
     * @return true, it is the vlan parameter configuration block; false, otherwise
     */
    public boolean isInterface(String[] vlanParm) {
        boolean isInterface = false;
        // Returns true on the first matching parameter; an empty array gives false.
        for (String cmd : vlanParm) {
            isInterface = isInterface(cmd);
            if (isInterface) {
                break;
            }
        }
        return isInterface;
    }

    /**
     * Determine whether the configuration data block is the vlan parameter configuration data block
     * 
     * @param vlanParm the list of vlan parameters.
     * @return true, it is the vlan parameter configuration block; false, otherwise
     */
    public boolean isInterface(List<String> vlanParm) {
        boolean isInterface = false;
        for (String cmd : vlanParm) {
            isInterface = isInterface(cmd);
            if (isInterface) {
                break;
            }
        }
        return isInterface;
    }

    /**
     * Judge whether all elements belong to configuration data block
     * 
     * @param includes configuration element
     * @return true, if all belong else false
     */
    public boolean includeAll(List<String[]> includes) {
        boolean flag = true;
        // A null list counts as all included, and so does an empty one.
        if (includes != null) {
            for (String[] in : includes) {
                flag = include(in);
                if (!flag) {
                    break;
                }
            }

        }

        return flag;
    }

    /**
     * Judge whether all elements belong to configuration data block
     * 
     * @param includes configuration element
     * @return true, if all belong else false
     */
    public boolean include(String[] includes) {
        boolean flag = true;

        // Every pattern must match some item of the sorted block; an empty array gives true. Each
        // pass rebuilds the sorted items, which also advances the shared line counter.
        for (String str : includes) {
            flag = judgeCommands(this.getBlockSortedItems(), str);
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    /**
     * Judge that all elements do not belong to configuration data block
     * 
     * @param excludes configuration element
     * @return true, if all do not belong else false
     */
    public boolean excludeAll(List<String[]> excludes) {
        boolean flag = true;
        if (excludes != null) {
            for (String[] in : excludes) {
                flag = exclude(in);
                if (!flag) {
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * Judge whether the element does not belong to configuration data block
     * 
     * @param excludes configuration element
     * @return true, if it does not belong else false
     */
    public boolean exclude(String[] excludes) {
        boolean flag = true;
        // Returns false as soon as any pattern matches some item; an empty array gives true.
        for (String str : excludes) {
            flag = !judgeCommands(this.getBlockSortedItems(), str);
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    /**
     * Copy the source command from other data to current block inlcuding all of original command
     * 
     * @param block the block data.
     */
    public void copySourceCommand(Block block) {
        if (block == null || block.getSrcCommands().isEmpty()) {
            return;
        }
        this.copySourceCommand(block, 0, block.getSrcCommands().size() - 1);
    }

    /**
     * Copy the source command from other data to current block only the element
     * 
     * @param block the command block
     * @param index the command index
     */
    public void copySourceCommand(Block block, int index) {
        copySourceCommand(block, index, index);
    }

    /**
     * Copy the source command from other data to current block including the require range
     * 
     * @param block the command block
     * @param start the copy start position
     * @param end the copy end position
     */
    public void copySourceCommand(Block block, int start, int end) {
        // Nothing is copied when end is past the last source command. A start greater than end
        // copies nothing, and a negative start throws.
        if (block == null || block.getSrcCommands().isEmpty() || block.getSrcCommands().size() - 1 < end) {
            return;
        }

        for (int i = start; i <= end; i++) {
            this.getSrcCommands().add(block.getSrcCommands().get(i));
        }
    }

    /**
     * Get minial command block key
     * 
     * @return the minial command block key
     */
    protected int getMinKey() {
        // The result is never above 200: a block with no destination keys, or whose keys are all
        // 200 or more, reports 200.
        int key = 200;
        for (int number : this.getDestCommands().keySet()) {
            if (number < key) {
                key = number;
            }
        }

        return key;
    }

    /**
     * Get all configuration data block relation information
     * 
     * @return the configuration data block relation information set
     */
    protected Set<Integer> getAllKeys() {
        Set<Integer> keys = new TreeSet<Integer>();
        for (Integer key : transCommand.getDestCommands().keySet()) {
            keys.add(key);
        }

        return keys;
    }

    /**
     * Get sorted lines of configuration command line data relationships in a block
     * 
     * @return the sorted number of configuration command line data relationships
     */
    protected List<Integer> getAllRelations() {
        // Called only for its side effect of refilling relations, so the result reflects the
        // current destination commands.
        this.getBlockSortedItems();
        List<Integer> relas = new ArrayList<Integer>();
        for (Object key : relations.keySet()) {
            relas.addAll(relations.get(key));
        }

        return relas;
    }

    /**
     * Get source configuration command list
     * 
     * @return the source configuration command list
     */
    public List<String> getAllCommands() {
        List<String> commands = new ArrayList<String>();
        for (SourceCommand cmd : this.getSrcCommands()) {
            commands.add(cmd.getCommand());
        }
        return commands;
    }

    /**
     * Get source configuration command line by index id
     * 
     * @param index the configuration command line index
     * @return the source configuration command list
     */
    public SourceCommand getCommandByIndex(int index) {
        SourceCommand command = null;
        // Out-of-range indexes give null rather than an exception.
        if (this.getSrcCommands().size() <= index) {
            return command;
        }
        int i = 0;
        for (SourceCommand cmd : this.getSrcCommands()) {
            if (i == index) {
                command = cmd;
            }
            i++;
        }
        return command;
    }

    /**
     * Delete the source configuration command line by starting index id
     * 
     * @param index the configuration command line start index
     */
    public void removeSourceCommand(int index) {
        if (this.getSrcCommands().size() <= index) {
            return;
        }
        this.removeSourceCommand(index, this.getSrcCommands().size());
    }

    /**
     * Delete the source configuration command line by the specified index id
     * 
     * @param start the configuration command line delete start index
     * @param end the configuration command line delete end index
     */
    public void removeSourceCommand(int start, int end) {
        LogManager.recordLog(LogType.info, "method enter!");
        // When end exceeds the list size nothing is removed. Indices from start up to end, not
        // including end, are removed; the single-argument form passes the size, so the removal
        // runs to the end of the list.
        if (this.getSrcCommands().size() >= end) {
            Iterator<SourceCommand> it = this.getSrcCommands().iterator();
            int i = 0;
            while (it.hasNext()) {
                it.next();
                if (i >= start && i < end) {
                    it.remove();
                }
                i++;
            }
        }

        LogManager.recordLog(LogType.info, "method leave!");
    }

    /**
     * Set the command block configuration parameters to the new configuration command list
     * 
     * @param confs configuration parameters to add
     */
    public void addCommand(String[] confs) {
        // The key is recorded as an add before the index is increased, so getAdds and the
        // destination map use the same key.
        this.getTransCommand().getAdds().add(this.customizeIndex);
        this.getDestCommands().put(this.customizeIndex++, confs);
        // Index 1 is the first real item, because getBlockSortedItems puts "#" at index 0 whenever
        // the block has items.
        this.getCustoms().add(new CustomObject(EnumColumnAction.DERECTIVE_ADD, confs, this.getBlockSortedItems().get(1)));
    }

    /**
     * Modify configuration command block configuration parameter
     * 
     * @param oldConf original command line without "undo"
     * @param newConf new command without "undo"
     */
    public void modifyCommand(String[] oldConf, String[] newConf) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<Integer> modifies = this.getTransCommand().getModifys();

        List<String> olds = new ArrayList<String>();
        olds.addAll(Arrays.asList(oldConf));
        Iterator<String> iter = olds.iterator();
        // Only old patterns that match something already in the block are kept; when none match,
        // nothing changes.
        while (iter.hasNext()) {
            String cmd = iter.next();
            if (!judgeCommands(this.getBlockSortedItems(), cmd)) {
                iter.remove();
            }
        }

        if (olds.isEmpty()) {
            LogManager.recordLog(LogType.info, "method leave!");
            return;
        }

        Iterator<Integer> keys = this.getDestCommands().keySet().iterator();
        boolean isModify = false;

        int len = olds.size();
        while (keys.hasNext()) {
            int key = keys.next();
            String[] commands = this.getDestCommands().get(key);
            int m = commands.length;

            for (int j = 0; j < len; j++) {
                isModify = false;

                for (int i = 0; i < m; i++) {
                    if (judgeCommand(commands[i], olds.get(j))) {
                        isModify = true;
                        // A matched entry is blanked to a single space rather than removed, so
                        // array positions stay the same and lastIndexOf(" ") below can find the
                        // last blanked position.
                        commands[i] = " ";
                    }
                }

                if (isModify) {
                    this.getDestCommands().put(key, commands);
                    this.getCustoms().add(new CustomObject(EnumColumnAction.DERECTIVE_REPLACE, commands, this.getBlockSortedItems().get(1)));
                    // The same key can be added once for every old pattern that matched it.
                    modifies.add(key);
                }
            }
        }

        if (!this.getTransCommand().getModifys().isEmpty()) {
            // The new commands go into the last modified key, right after its last blanked entry.
            // For example, with ["a"," ","c"] and newConf ["x"], the result is ["a"," ","x","c"].
            int index = this.getTransCommand().getModifys().get(this.getTransCommand().getModifys().size() - 1);
            String[] redefines = this.getDestCommands().get(index);
            List<String> added = new ArrayList<String>();
            added.addAll(Arrays.asList(redefines));

            added.addAll(added.lastIndexOf(" ") + 1, Arrays.asList(newConf));
            this.getDestCommands().put(index, added.toArray(new String[added.size()]));
        }

        LogManager.recordLog(LogType.info, "method leave!");

    }

    /**
     * Delete configuration command block configuration parameters
     * 
     * @param commands configuration parameter command line. (`undo`)
     */
    public void deleteCommand(String[] commands) {
        LogManager.recordLog(LogType.info, "method enter!");
        Iterator<Integer> keys = this.getDestCommands().keySet().iterator();
        boolean isModify = false;
        int m = commands.length;
        while (keys.hasNext()) {
            int key = keys.next();
            String[] confs = this.getDestCommands().get(key);
            int len = confs.length;

            // Matched entries are blanked in place, as in modifyCommand. The key is logged once
            // for each pattern that matched it.
            for (int j = 0; j < m; j++) {
                isModify = false;

                for (int i = 0; i < len; i++) {
                    if (judgeCommand(confs[i], commands[j])) {
                        confs[i] = " ";
                        isModify = true;
                    }
                }

                if (isModify) {
                    this.getDestCommands().put(key, confs);
                    this.getCustoms().add(new CustomObject(EnumColumnAction.DERECTIVE_DELETE, confs, this.getBlockSortedItems().get(1)));
                    this.getTransCommand().getDeletes().add(key);
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }

    /**
     * Matches configuration to positions
     * 
     * @param confs configuration collection list
     * @param matcher configuration to match
     * @return true, success; fail; otherwise
     */
    public boolean judgeCommands(String[] confs, String matcher) {
        List<String> conf = new ArrayList<String>();
        conf.addAll(Arrays.asList(confs));
        return judgeCommands(conf, matcher);
    }

    /**
     * Matches configuration to positions
     * 
     * @param confs configuration collection list
     * @param matcher configuration to match
     * @return true, success; fail false otherwise
     */
    public boolean judgeCommands(List<String> confs, String matcher) {
        boolean ret = false;
        for (String cfg : confs) {
            ret = judgeCommand(cfg, matcher);
            if (ret) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Matches configuration to positions
     * 
     * @param conf configuration command line
     * @param rule configuration command line rule
     * @return true, success; false otherwise
     */
    private boolean judgeCommand(String conf, String rule) {
        boolean result = false;
        // A null command or rule never matches.
        if (rule == null || conf == null) {
            return result;
        }
        Character c;
        int leng = rule.length();
        StringBuffer sb = new StringBuffer();
        // This is a whole-string, case-insensitive glob match: '?' allows zero or one character,
        // '*' allows any run of characters, and every other character is quoted so that it is
        // matched literally. For example, "int*" matches "Interface GE0/0/1".
        for (int i = 0; i < leng; i++) {
            c = rule.charAt(i);
            if (c.equals('?')) {
                sb.append(".?");
            } else if (c.equals('*')) {
                sb.append(".*");
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        Pattern patternObj = Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE);
        Matcher m = patternObj.matcher(conf);
        if (m.matches()) {
            result = true;
        }
        return result;
    }

    /**
     * Sort the command data block
     * 
     * @return the sorted command data block
     */
    public List<String> getBlockSortedItems() {
        return getBlockSortedItems(false);
    }

    /**
     * Sort the command data block
     * 
     * @param isCustomize customize configuration
     * @return the sorted command data block
     */
    public List<String> getBlockSortedItems(boolean isCustomize) {
        List<String> sects = new ArrayList<String>();
        Iterator<Integer> keys = transCommand.getDestCommands().keySet().iterator();

        // Line numbers come from a static counter on TransformedObject, so every call moves it
        // forward for all blocks. Calling this method again assigns new numbers rather than
        // reusing the old ones.
        int line = TransformedObject.getCurrentIndex() + 1;
        while (keys.hasNext()) {
            Integer key = keys.next();
            String[] commands = transCommand.getDestCommands().get(key);

            List<Integer> relas = new ArrayList<Integer>();

            for (String cmd : commands) {
                if (isCustomize) {
                    this.addFlagCommand(sects, key, cmd);
                    continue;
                }
                // Only the first command of the call sets the counter to line+1, which skips one
                // number. For example, with a counter of 5, the commands get 7, 8, 9 and so on.
                if (TransformedObject.getCurrentIndex() + 1 == line) {
                    TransformedObject.setCurrentIndex(line + 1);
                    sects.add(cmd);
                } else {
                    TransformedObject.setCurrentIndex(TransformedObject.getCurrentIndex() + 1);
                    sects.add(cmd);
                }

                relas.add(TransformedObject.getCurrentIndex());
            }
            relations.put(key, relas);
        }
        if (!sects.isEmpty()) {
            // The "#" separator is added only when the block has items; callers that use index 1,
            // or that remove index 0, rely on this.
            sects.add(0, "#");
        }
        return sects;
    }

    /**
     * The configured parameters are composed of a single configuration command line
     * 
     * @param sects the sorted command data block section
     * @param key the sorted command data block key
     * @param cmd configuration parameter
     */
    public void addFlagCommand(List<String> sects, Integer key, String cmd) {
        // The first matching category wins, checked in the order add, modify, delete. A flagged
        // key shows only the category name instead of the command text.
        if (transCommand.getAdds().contains(key)) {
            sects.add(TypeCustomize.ADD.toString());
        } else if (transCommand.getModifys().contains(key)) {
            sects.add(TypeCustomize.MODIFY.toString());
        } else if (transCommand.getDeletes().contains(key)) {
            sects.add(TypeCustomize.DELETE.toString());
        } else {
            sects.add(cmd);
        }
    }

    /**
     * The configured parameters are composed of a single configuration command line
     * 
     * @param sects the sorted command data block section
     * @param key the sorted command data block key
     * @param cmds configuration parameter command line collection
     */
    public void addFlagCommand(List<String> sects, Integer key, String[] cmds) {
        for (String str : cmds) {
            this.addFlagCommand(sects, key, str);
        }
    }

    /**
     * Get configuration command line process index
     * 
     * @return configuration command line process index
     */
    public String getCurrentIndex() {
        // This uses the index field of this class, so the LogicalBlock override of getIndex does
        // not affect it.
        return new StringBuilder("auto").append(index).toString();
    }

    /**
     * Get configuration command line process index
     * 
     * @return configuration command line process index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Set configuration command line process index
     * 
     * @param index configuration command line process index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Get the list of customized modification action
     * 
     * @return the list of customized modification action
     */
    public List<CustomObject> getCustoms() {
        return customs;
    }

    /**
     * Set the list of customized modification action
     * 
     * @param customs the list of customized modification action
     */
    public void setCustoms(List<CustomObject> customs) {
        this.customs = customs;
    }

    /**
     * Get configuration command line rules
     * 
     * @return configuration command line rules
     */
    public Map<String, ElemCommand> getRules() {
        return rules;
    }

    /**
     * Set configuration command line rules
     * 
     * @param rules configuration command line rules
     */
    public void setRules(Map<String, ElemCommand> rules) {
        this.rules = rules;
    }

    /**
     * Get the converted configuration command line
     * 
     * @return the converted configuration command line
     */
    public TransformedCommand getTransCommand() {
        return transCommand;
    }

    /**
     * Set the converted configuration command line collection
     * 
     * @param transCommand map of converted configuration command line
     */
    public void setTransCommand(TransformedCommand transCommand) {
        this.transCommand = transCommand;
    }
}
