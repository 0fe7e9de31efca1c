/*
 * Applies user-defined adaptation rules to the transformed switch configuration. For each rule of
 * the parsed input, ruleProcess checks the rule's optional spreadsheet conditions for the target
 * version and its interface and public-block conditions. When they hold, it runs the rule's
 * actions, which add, replace or delete commands in matching blocks and collect each touched
 * block's custom records into the transformed data. One shared instance keeps the interface and
 * public block lists for the rule being checked. checkConditon narrows the public list, and later
 * PUBLIC add actions work on that narrowed list.
 */
package com.huawei.enterprise.nmt.as.transform;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.as.api.model.CustomObject;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedData;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.convert.block.LogicalBlock;
import com.huawei.enterprise.nmt.as.api.model.custom.Action;
import com.huawei.enterprise.nmt.as.api.model.custom.Condition;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.custom.ExcelCondition;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.as.api.util.CustomUtil;
import com.huawei.enterprise.nmt.as.api.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 使用适配规则用户定义模块定制交换机中结构化的命令及其子块
 */
public final class Customize {
    /**
     * Lazily created single instance shared by every caller; getInstance is synchronized so
     * concurrent first calls cannot create two.
     */
    private static Customize custom = null;

    /**
     * Interface blocks the current rule is checked against; ruleProcess reassigns this before each
     * rule.
     */
    private List<Block> interfaces = new ArrayList<Block>();

    /**
     * Public blocks for the current rule; checkConditon removes blocks that fail the rule's public
     * include or exclude sets, so PUBLIC add actions only reach the blocks that remain.
     */
    private List<Block> publics = new ArrayList<Block>();

    private Customize() {

    }

    public List<Block> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<Block> interfaces) {
        this.interfaces = interfaces;
    }

    public List<Block> getPublics() {
        return publics;
    }

    public void setPublics(List<Block> publics) {
        this.publics = publics;
    }

    public static synchronized Customize getInstance() {
        if (custom == null) {
            custom = new Customize();
        }

        return custom;
    }

    /**
     * 规则处理
     * 
     * @param data 输入数据
     * @param targetVersion 目的设备的版本信息 ，用在excel配置中
     * @param transformedData 转换对象
     */
    public void ruleProcess(ParsingObject data, String targetVersion, TransformedData transformedData) {
        // excel map
        Map<String, Object> excelConfig = null;
        if (data.getSheetData() != null) {
            // Spreadsheet settings for the target version; this stays null when there is no sheet
            // data, and then any rule that has spreadsheet conditions fails checkExcel.
            excelConfig = (Map<String, Object>) data.getSheetData().getMapData().get(targetVersion);
        }

        // 有匹配的规则的“动作”
        for (Rule rule : data.getTransCase().getRule()) {
            List<Condition> conditions = rule.getCondition();
            // 使用转换字典转换生成的动作目标
            setInterfaces(transformedData.getInterfaces());
            setPublics(transformedData.getPublics());
            // excel不填的情况，condition生效
            if (excelConfig == null && checkConditon(conditions)) {
                for (Action action : rule.getAction()) {
                    actionProcess(action, transformedData);
                }
                continue;
            }

            // excel填的情况下，excel和condition同时生效
            if (checkExcel(excelConfig, rule.getExcelCondition()) && checkConditon(conditions)) {
                for (Action action : rule.getAction()) {
                    actionProcess(action, transformedData);
                }
            }
        }
    }


    /**
     * Every spreadsheet condition must match: an empty list passes, and a null config with any
     * condition fails. Otherwise each condition's column value is read from excelConfig and
     * compared to the expected value, and the loop stops at the first mismatch.
     */
    private boolean checkExcel(Map<String, Object> excelConfig, List<ExcelCondition> eConditions) {
        if (eConditions.isEmpty()) {
            return true;
        }
        boolean include = true;
        for (ExcelCondition eCondition : eConditions) {
            if (excelConfig != null) {
                String value = (String) excelConfig.get(eCondition.getColumnName());
                include = include && StringUtil.isEquals(value, eCondition.getValue());
            } else {
                include = false;
            }
            if (!include) {
                break;
            }

        }
        return include;
    }

    /**
     * 触发匹配对应的每条规则处理
     *
     * @param conditions 确定的条件
     * @return 是否满足条件
     */
    private boolean checkConditon(List<Condition> conditions) {
        boolean include = true;
        // Splits the conditions into per-interface conditions and public include/exclude keyword
        // sets.
        RuleCondition ruleCondition = new RuleCondition(conditions);

        include = checkInterface(ruleCondition);
        if (include) {
            include = checkPublic(ruleCondition);
        }

        // Runs only after both checks pass. It keeps the public blocks for which includeAll of the
        // include sets and excludeAll of the exclude sets both return true, and removes the rest
        // through the iterator.
        if (include) {
            Iterator<Block> blockIterator = publics.iterator();
            while (blockIterator.hasNext()) {
                Block block = blockIterator.next();
                if (!block.includeAll(ruleCondition.getPublicInclude())) {
                    blockIterator.remove();
                    continue;
                }

                if (!block.excludeAll(ruleCondition.getPublicExclude())) {
                    blockIterator.remove();
                    continue;
                }
            }
        }

        return include;
    }


    /**
     * Every interface condition must be met by at least one interface block; a rule with no
     * interface conditions passes. Example: two conditions, where the second matches no block,
     * return false.
     */
    private boolean checkInterface(RuleCondition ruleCondition) {
        boolean include = true;
        List<Block> commands = null;

        if (!ruleCondition.getInterfaceCondionts().isEmpty()) {
            for (InterfaceCondition interfaceCondition : ruleCondition.getInterfaceCondionts()) {
                // 获取指定接口匹配的接口
                String[] modules = interfaceCondition.getInterfaces().toArray(
                        new String[interfaceCondition.getInterfaces().size()]);
                // Filters a copy so that removals here never shrink the shared interfaces list.
                commands = new ArrayList<Block>();
                commands.addAll(interfaces);
                Iterator<Block> iterator = commands.iterator();

                while (iterator.hasNext()) {
                    Block block = iterator.next();

                    if (!block.isInterface(modules)) {
                        iterator.remove();
                        continue;
                    }

                    if (!interfaceCondition.getInterfaceInclude().isEmpty()) {
                        if (!block.includeAll(interfaceCondition.getInterfaceInclude())) {
                            iterator.remove();
                            continue;
                        }
                    }

                    if (!interfaceCondition.getInterfaceExclude().isEmpty()) {
                        if (!block.excludeAll(interfaceCondition.getInterfaceExclude())) {
                            iterator.remove();
                            continue;
                        }
                    }
                }

                // The first condition that leaves no matching block fails the whole check, and the
                // remaining conditions are skipped.
                if (commands.isEmpty()) {
                    include = false;
                    break;
                }
            }
        } // !interfaceCondionts.isEmpty()

        return include;
    }

    /**
     * Passes when each include set is found in some public block and no public block holds any
     * exclude set; with neither kind of set it returns true at once.
     */
    private boolean checkPublic(RuleCondition ruleCondition) {
        boolean include = true;
        Iterator<Block> iterator = publics.iterator();
        if (ruleCondition.getPublicExclude().isEmpty() && ruleCondition.getPublicInclude().isEmpty()) {
            return include;
        }

        // Copies are used so that ticking off matched include sets does not change the rule's own
        // lists.
        List<String[]> temIncludes = new ArrayList<>();
        temIncludes.addAll(ruleCondition.getPublicInclude());
        List<String[]> temExcludes = new ArrayList<>();
        temExcludes.addAll(ruleCondition.getPublicExclude());

        while (iterator.hasNext()) {
            Block block = iterator.next();

            Iterator<String[]> includeIterator = temIncludes.iterator();
            while (includeIterator.hasNext()) {
                String[] temp = includeIterator.next();
                // An include set counts as met once any block includes it. Example: sets A and B,
                // with block 1 holding A and block 2 holding B, leave the list empty.
                if (block.include(temp)) {
                    includeIterator.remove();
                }
            }

            for (String[] temp : temExcludes) {
                if (block.include(temp)) {
                    include = false;
                    break;
                }
            }

            if (!include) {
                break;
            }
        }

        // An include set that no block held fails the check.
        if (!temIncludes.isEmpty()) {
            include = false;
        }

        return include;
    }

    /**
     * PORT actions edit interface blocks named by the action's port type and port. PUBLIC actions
     * either create a new standalone block or edit public blocks.
     */
    private void actionProcess(Action action, TransformedData data) {
        Block temp = null;
        List<Block> commandList = null;
        List<String> modules = null;
        switch (action.getModule()) {
            case PORT:
                commandList = data.getInterfaces();
                // The prefix "interface <type> " plus the action's port go to getPorts, which
                // returns the module names that blocks are matched against.
                StringBuilder interFace = new StringBuilder("interface ");
                interFace.append(action.getPortType().value()).append(' ');
                modules = CustomUtil.getInstance().getPorts(interFace.toString(), action.getPort());

                for (Block block : commandList) {
                    if (block.isInterface(modules)) {
                        actionBody(block, action);
                        addCustoms(data, block);
                    }
                }

                break;
            case PUBLIC:
                String[] strArr = action.getTargetCommand().split(Utility.LINE_SEPR);
                if (EnumColumnAction.DERECTIVE_ADD.equals(action.getName())) {
                    // A first line of exactly "#" means a new block is created instead of existing
                    // blocks being edited, and the "#" line itself is dropped. Example: lines "#",
                    // "a", "b" give a block whose destination lines are "a" and "b".
                    if (strArr[0].equals("#")) {
                        temp = new Block();
                        strArr = Arrays.copyOfRange(strArr, 1, strArr.length);
                        // When "#" is the only line, an empty block is still stored, but no
                        // command and no custom record are added.
                        if (strArr.length > 0) {
                            temp.getDestCommands().put(temp.getCustomizeIndex(), strArr);
                            temp.getTransCommand().getAdds().add(temp.getCustomizeIndex());
                            temp.setBlockID(temp.getCustomizeIndex() + 1);
                        }
                        // The new block takes the current blockIndex slot, and the index is
                        // advanced afterwards so that the next new block gets the following slot.
                        data.getBlocks().put(data.getBlockIndex(), temp);
                        if (strArr.length > 0) {
                            data.getCustomList().add(
                                    new CustomObject(EnumColumnAction.DERECTIVE_ADD, strArr, strArr[0]));
                        }
                        data.setBlockIndex(data.getBlockIndex() + 1);

                    } else {
                        // Adds go only to the public blocks kept by checkConditon.
                        for (Block tempBlock : publics) {
                            actionBody(tempBlock, action);
                            addCustoms(data, tempBlock);
                        }
                    }
                } else {
                    // Replace and delete apply to every public block returned by data, not to the
                    // narrowed list.
                    commandList = data.getPublics();
                    for (Block block : commandList) {
                        actionBody(block, action);
                        addCustoms(data, block);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 统一将所有模块的Custom添加进数据结果对象中
     *
     * @param data 数据结果对象
     * @param block 模块
     */
    private void addCustoms(TransformedData data, Block block) {
        // For a logical block, its own custom records and those of each direct child in getLogics
        // are collected.
        if (block instanceof LogicalBlock) {
            data.getCustomList().addAll(block.getCustoms());

            for (Block child : ((LogicalBlock) block).getLogics()) {
                data.getCustomList().addAll(child.getCustoms());
            }
        } else {
            data.getCustomList().addAll(block.getCustoms());
        }
    }

    /**
     * Target lines and source lines are both split on Utility.LINE_SEPR with blank lines dropped
     * before the block is edited; source lines are read only for replace.
     */
    private void actionBody(Block block, Action action) {
        String[] targetCmd = action.getTargetCommand().split(Utility.LINE_SEPR);
        targetCmd = deleteSpace(targetCmd);
        String[] srcCmd = null;
        switch (action.getName()) {
            case DERECTIVE_ADD:
                block.addCommand(targetCmd);
                break;
            case DERECTIVE_REPLACE:
                srcCmd = action.getSrcCommand().split(Utility.LINE_SEPR);
                srcCmd = deleteSpace(srcCmd);
                block.modifyCommand(srcCmd, targetCmd);
                break;
            case DERECTIVE_DELETE:
                block.deleteCommand(targetCmd);
                break;
            default:
                break;
        }
    }

    /**
     * Drops elements that are blank after trimming but keeps the others untrimmed. Example: "a", "
     * ", " b" gives "a", " b".
     */
    private String[] deleteSpace(String[] strArr) {
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(strArr));
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String temp = it.next();
            if (temp.trim().isEmpty()) {
                it.remove();
            }
        }
        String[] resultStr = new String[list.size()];
        list.toArray(resultStr);
        return resultStr;
    }
}
