/*
 * Applies rule-driven edits to a configuration text: the text is parsed into command blocks, and
 * each rule of the parsing object's trans case is tested against sheet data and the blocks. The
 * rule's add, delete or replace actions are then applied to the blocks it matched. Matched blocks
 * per condition are kept in a map that outlives a single rule, so later rules and later calls on
 * the same instance see earlier matches. Applied edits are logged in the TransformedObject as
 * CustomObjects naming the block's first command and as successful actions. Finally empty blocks
 * are dropped, the end-sign block is moved last, and the blocks are joined back into text.
 */
package com.huawei.enterprise.nmt.as.transform;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.CustomObject;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.custom.Action;
import com.huawei.enterprise.nmt.as.api.model.custom.Condition;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumConditionType;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumModule;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumPortType;
import com.huawei.enterprise.nmt.as.api.model.custom.ExcelCondition;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.as.api.util.CustomUtil;
import com.huawei.enterprise.nmt.as.api.util.Utility;
import com.huawei.enterprise.nmt.as.parse.cfg.ImportCfgFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomTransform
{
    /**
     * First word of a port block's first command; used to build port names for lookups and to keep
     * public actions off port blocks.
     */
    private static final String PORT_STRING = "interface";

    /**
     * Blocks matched by each condition. Entries are added only in oneConditionFilter and are never
     * removed, only replaced by empty lists in clearOnlyPublicNotContainData; an entry, even an
     * empty one, makes doConditionActions treat its condition as satisfied.
     */
    private Map<Condition, List<Block>> conditionBlock = new HashMap<Condition, List<Block>>();
    
    public String transformCustom(ParsingObject parseObject, String destCfgContent, String sheetName, TransformedObject transform)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        ImportCfgFile cfgDocument = new ImportCfgFile();
        List<Block> blockList = cfgDocument.parse(destCfgContent, '#', '$');
        
        // Rules run in list order on the same block list, so each rule sees the edits, added
        // blocks and recorded matches of the rules before it.
        for (Rule rule : parseObject.getTransCase().getRule())
        {
            transformRule(blockList, rule, parseObject, sheetName, transform);
        }
        
        // Cleanup runs only after all rules, so blocks emptied by a rule stay in the list and are
        // still visited by later rules.
        blockList = clearEmptyBlock(blockList, parseObject);
        String resultString = generateFromBlockList(blockList);
        LogManager.recordLog(LogType.info, "method leave!");
        return resultString;
    }

    /**
     * Keeps non-empty blocks in their order and moves the block whose trimmed text equals the
     * destination end sign to the end; if several blocks match the sign, only the last is kept.
     */
    private List<Block> clearEmptyBlock(List<Block> blockList, ParsingObject parseObject)
    {
        List<Block> newBlockList = new ArrayList<Block>();
        Block tailBlock = null;
        for (Block block : blockList)
        {
            String blockString = getBlockString(block).trim();
            if(StringUtil.isEquals(blockString,parseObject.getInfo().getDestFileEndSign()))
            {
                tailBlock = block;
                continue;
            }
            if(!block.getSrcCommands().isEmpty())
            {
                newBlockList.add(block);
            }
        }
        if(tailBlock != null)
        {
            newBlockList.add(tailBlock);
        }
        return newBlockList;
    }

    private String generateFromBlockList(List<Block> blockList)
    {
        // Each block is written as a line holding only '#' followed by its commands, each ending
        // with Utility.LINE_SEPR.
        StringBuffer buffer = new StringBuffer();
        for (Block block : blockList)
        {
            buffer.append('#').append(Utility.LINE_SEPR);
            buffer.append(getBlockString(block));
        }
        return buffer.toString();
    }

    private void transformRule(List<Block> blockList, Rule rule, ParsingObject parseObject, String sheetName, TransformedObject transform)
    {
        // Order matters: matching fills conditionBlock, the public NOTCONTAIN reset then works on
        // those entries, and actions read the result. If either filter fails the rule does nothing
        // more.
        if(!excelConditionFilter(parseObject,sheetName,rule))
        {
            return;
        }
        if(!conditionFilter(blockList,rule))
        {
            return;
        }
        clearOnlyPublicNotContainData();
        doConditionActions(blockList,rule,transform);
    }

    /**
     * excel表内过滤
     * @param parseObject ParsingObject
     * @param sheetName String
     * @param rule Rule
     * @return boolean
     */
    private boolean excelConditionFilter(ParsingObject parseObject, String sheetName, Rule rule)
    {
        // True when the rule has no excel conditions; otherwise the column-to-value map stored
        // under sheetName must exist and each condition's column value must equal its expected
        // value. Example: conditions type=A and site=B against type=A, site=C give false. After a
        // mismatch the && skips further comparisons while the loop runs on.
        List<ExcelCondition> exConditionList = rule.getExcelCondition();
        boolean isPass = true;
        if(!exConditionList.isEmpty())
        {
            Map<String,String> columnMap = null;
            Map<?,?> map = (Map<?,?>)parseObject.getSheetData().getMapData().get(sheetName);
            for(ExcelCondition excon : exConditionList)
            {
                if(map == null)
                {
                    return false;
                }
                columnMap = (Map<String, String>)map;
                String value = columnMap.get(excon.getColumnName());
                isPass = isPass && StringUtil.isEquals(value,excon.getValue());
            }
        }
        return isPass;
    }
    
    
    /**
     * 命令块条件过滤
     * @param blockList List<Block>
     * @param rule Rule
     * @return boolean
     */
    private boolean conditionFilter(List<Block> blockList, Rule rule)
    {
        // Conditions combine with AND. Because && short-circuits, once one condition fails the
        // later conditions are never passed to oneConditionFilter, so they record no blocks in
        // conditionBlock. An empty condition list passes.
        List<Condition> conditionList = rule.getCondition();
        boolean isContains = true;
        if(!conditionList.isEmpty())
        {
            for(Condition condition : conditionList)
            {
                isContains = isContains && oneConditionFilter(blockList,condition);
            }
        }
        return isContains;
    }

    /**
     * 处理每个条件
     * @param blockList List<Block>
     * @param condition Condition
     * @return boolean
     */
    private boolean oneConditionFilter(List<Block> blockList, Condition condition)
    {
        // Checks one condition against every non-empty block and records each qualifying block in
        // conditionBlock. For a PORT condition only blocks whose trimmed first command is one of
        // the condition's ports are considered. A CONTAIN condition is true if at least one
        // considered block holds all listed commands. Blocks recorded before a NOTCONTAIN failure
        // stay recorded although the result is false.
        LogManager.recordLog(LogType.debug, "method enter!");
        boolean isContains = false;
        List<String> portList = getPortList(condition.getModule(),condition.getPortType(),condition.getPort());
        List<String> checkContainedList = condition.getCommand();
        for (Block block : blockList)
        {
            List<String> blockCommand = getBlockCommand(block);
            if(!blockCommand.isEmpty())
            {
                if(condition.getModule() == EnumModule.PORT && !portList.contains(blockCommand.get(0).trim()))
                {
                    continue;//非指定端口，跳过
                }
                if(condition.getType() == EnumConditionType.CONTAIN)
                {
                    if(checkContainAll(blockCommand,checkContainedList))
                    {
                        addConditionedBlock(condition,block);
                        isContains = true;
                    }
                }
                else
                {
                    // For NOTCONTAIN port conditions, the result is true if any listed port block
                    // qualifies. For non-port conditions the first block that contains a listed
                    // command stops the loop with false.
                    if(checkAllNotContain(blockCommand,checkContainedList))
                    {
                        addConditionedBlock(condition,block);
                        isContains = true;
                    }
                    else
                    {
                        //非端口条件不满足，直接退出循环
                        if(condition.getModule() != EnumModule.PORT)
                        {
                            isContains = false;
                            break;
                        }
                        continue;
                    }
                }
            }
        }
        LogManager.recordLog(LogType.debug, "method leave!");
        return isContains;
    }

    /**
     * 判断每个条件命令是否都能在命令块中找到
     * @param blockCommand List<String>
     * @param checkContainedList List<String>
     * @return boolean
     */
    private boolean checkContainAll(List<String> blockCommand, List<String> checkContainedList)
    {
        // Each trimmed condition command must be a substring of at least one block line, so "ntp"
        // is found in "ntp-service enable". Returns false at the first command not found; an empty
        // condition list gives true.
        boolean rc = true;
        boolean findOne = false;
        for (String conditionCommand : checkContainedList)
        {
            findOne = false;
            for (String command : blockCommand)
            {
                if(command.contains(conditionCommand.trim()))
                {
                    findOne = true;
                    break;
                }
            }
            rc = rc && findOne;
            if(!rc)
            {
                return rc;
            }
        }
        return rc;
    }

    /**
     * 是否所有字段都不匹配命令
     * @param blockCommand List<String>
     * @param checkContainedList List<String>
     * @return boolean
     */
    private boolean checkAllNotContain(List<String> blockCommand, List<String> checkContainedList)
    {
        // False as soon as any trimmed condition command is a substring of any block line, so
        // "ntp" excludes a block holding "ntp-service enable"; true otherwise, including for an
        // empty condition list.
        boolean rc = true;
        boolean findOne = false;
        for (String conditionCommand : checkContainedList)
        {
            findOne = false;
            for (String command : blockCommand)
            {
                if(command.contains(conditionCommand.trim()))
                {
                    findOne = true;
                    break;
                }
            }
            if(findOne)
            {
                return false;
            }
        }
        return rc;
    }
    
    /**
     * 执行action
     * @param blockList List<Block>
     * @param rule Rule
     */
    private void doConditionActions(List<Block> blockList, Rule rule, TransformedObject transform)
    {
        // A rule without conditions always runs its actions. An entry that
        // clearOnlyPublicNotContainData replaced with an empty list still counts as present here.
        LogManager.recordLog(LogType.debug, "method enter!");
        List<Condition> conditionList = rule.getCondition();
        boolean isContains = true;
        for(Condition condition : conditionList)
        {
            if(conditionBlock.get(condition) == null)
            {
                isContains = false;
                break;
            }
        }
        if(conditionList.isEmpty() || isContains)
        {
            doActions(blockList,rule,transform);
        }
        LogManager.recordLog(LogType.debug, "method leave!");
    }

    /**
     * Works in two passes. First, each public add whose target begins with '#' appends new blocks
     * to blockList; the second pass iterates the grown list, so those blocks can also receive the
     * rule's other actions. In that pass public actions skip blocks whose first command starts
     * with "interface"; other public adds run only where checkPublicCondition holds, public delete
     * and replace run on every remaining block, and port actions run where checkPortCondition
     * holds.
     */
    private void doActions(List<Block> blockList, Rule rule, TransformedObject transform)
    {
        List<Condition> conditionList = rule.getCondition();
        List<Action> actionList = rule.getAction();
        
        boolean isContains = true;
        
        for(Condition condition : conditionList)
        {
            isContains = isContains && conditionBlock.get(condition) != null;
        }
        
        if(isContains)
        {
            for(Action action : actionList)
            {
                //添加新的公共命令
                if(action.getModule() == EnumModule.PUBLIC && action.getName() == EnumColumnAction.DERECTIVE_ADD && action.getTargetCommand().startsWith("#"))
                {
                    addNewPublicBlock(blockList,action,transform);
                }
            }
            for(Block block : blockList)
            {
                boolean isPublicConditionContains = checkPublicCondition(block,conditionList);
                boolean isPortConditionContains = checkPortCondition(block,conditionList);
                List<String> blockCommand = getBlockCommand(block);
                for(Action action : actionList)
                {
                    if(action.getModule() == EnumModule.PUBLIC)
                    {
                        // The test is on the untrimmed first command, unlike the trimmed port
                        // match in oneConditionFilter, so a leading space makes the block count as
                        // public.
                        if(!blockCommand.isEmpty() && blockCommand.get(0).startsWith(PORT_STRING))
                        {
                            continue;//如果是子端口，则不处理公共
                        }
                        if(action.getName() == EnumColumnAction.DERECTIVE_ADD)
                        {
                            if(action.getTargetCommand().startsWith("#"))
                            {
                                continue;//如果添加新的公共命令，已经在最前面处理过！
                            }
                            if(isPublicConditionContains)
                            {
                                doAction(block,action,transform);
                            }
                        }
                        else
                        {
                            doAction(block,action,transform);
                        }
                    }
                    if(isPortConditionContains && action.getModule() == EnumModule.PORT)
                    {
                        doAction(block,action,transform);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * True when every condition is PUBLIC or is a PORT condition whose recorded blocks include
     * this block. It is true for an empty list, so a rule without conditions lets its port actions
     * reach every block, where doAction then filters by port. The map lookup relies on doActions
     * having confirmed each condition has an entry.
     */
    private boolean checkPortCondition(Block block, List<Condition> conditionList)
    {
        boolean isPortContained = true;
        boolean isContains = false;
        if(!conditionList.isEmpty())
        {
            for(Condition condition : conditionList)
            {
                isContains = false;
                if(condition.getModule() == EnumModule.PUBLIC)
                {
                    isContains = true;
                }
                else if(condition.getModule() == EnumModule.PORT && conditionBlock.get(condition).contains(block))
                {
                    isContains = true;
                }
                isPortContained = isPortContained && isContains;
            }
        }
        return isPortContained;
    }

    /**
     * True only if the rule has at least one PUBLIC condition and every condition is PUBLIC with
     * this block among its recorded blocks. A PORT condition in the rule, an empty list, or a
     * public entry emptied by clearOnlyPublicNotContainData makes it false, so non-'#' public adds
     * then touch no block.
     */
    private boolean checkPublicCondition(Block block, List<Condition> conditionList)
    {
        boolean isPublicContained = false;
        boolean isContains = false;
        if(!conditionList.isEmpty())
        {
            for(Condition condition : conditionList)
            {
                if(condition.getModule() == EnumModule.PUBLIC)
                {
                    isPublicContained = true;
                    break;
                }
            }
            for(Condition condition : conditionList)
            {
                isContains = false;
                if(condition.getModule() == EnumModule.PUBLIC && conditionBlock.get(condition).contains(block))
                {
                    isContains = true;
                }
                isPublicContained = isPublicContained && isContains;
            }
        }
        return isPublicContained;
    }

    /**
     * 添加新的公共命令
     * @param blockList List<Block>
     * @param action Action
     */
    private void addNewPublicBlock(List<Block> blockList, Action action, TransformedObject transform)
    {
        // The trimmed target is split on '#', and each non-blank segment becomes a new block of
        // its trimmed non-empty lines; for example "#a#b" yields blocks "a" and "b", the empty
        // text before the first '#' being skipped. Each non-empty new block gets its own
        // CustomObject, and each segment logs the same action as successful again.
        if(action.getModule() != EnumModule.PUBLIC || action.getName() != EnumColumnAction.DERECTIVE_ADD || !action.getTargetCommand().startsWith("#"))
        {
            return;
        }
        String targetCmd = action.getTargetCommand().trim();
        String[] blockStrings = targetCmd.split("#");
        String[] lines = null;
        String line = null;
        Block block = null;
        CustomObject custom = null;
        for (int i = 0; i < blockStrings.length; i++)
        {
            custom = new CustomObject();
            targetCmd = blockStrings[i];
            if(!targetCmd.trim().isEmpty() && !Utility.LINE_SEPR.equals(targetCmd))
            {
                block = new Block();
                lines = targetCmd.split(Utility.LINE_SEPR);
                for (int j = 0; j < lines.length; j++)
                {
                    line = lines[j].trim();
                    if(!line.isEmpty() && !Utility.LINE_SEPR.equals(line))
                    {
                        block.getSrcCommands().add(new SourceCommand(line));
                        custom.getCommand().add(line);
                    }
                }
                if(!getBlockCommand(block).isEmpty())
                {
                    custom.setAction(action.getName());
                    custom.setBlockFirstCommand(getBlockCommand(block).get(0));
                    transform.getCustomList().add(custom);
                }
                recordSuccessedAction(transform,action);
                blockList.add(block);
            }
        }
    }

    /**
     * Port actions apply only when the block's first command, untrimmed, exactly equals one of the
     * action's ports, and blocks with no commands are skipped. Other actions always go on to
     * changeCommand; getPortList gives them an empty list, which is never consulted.
     */
    private void doAction(Block block, Action action,TransformedObject transObject)
    {
        LogManager.recordLog(LogType.debug, "method enter!");
        List<String> blockCommand = getBlockCommand(block);
        List<String> portList = getPortList(action.getModule(),action.getPortType(),action.getPort());
        if(action.getModule() == EnumModule.PORT)
        {
            if(!blockCommand.isEmpty() && portList.contains(blockCommand.get(0)))
            {
                changeCommand(block,action,transObject);
            }
        }
        else
        {
            changeCommand(block,action,transObject);
        }
        LogManager.recordLog(LogType.debug, "method leave!");
    }

    /**
     * Applies one action to a block and logs it. ADD appends the target's lines. DELETE and
     * REPLACE act only when some line equals the target, or the source command for REPLACE, apart
     * from surrounding spaces and tabs; otherwise block and logs are left untouched. Any other
     * action name does nothing.
     */
    private void changeCommand(Block block, Action action, TransformedObject transObject)
    {
        LogManager.recordLog(LogType.debug, "method enter!");
        CustomObject custom = new CustomObject();
        custom.setAction(action.getName());
        String targetCommand = action.getTargetCommand().trim();
        switch(action.getName())
        {
            case DERECTIVE_ADD:
                // Computed before the lines are appended, so it reflects existing occurrences: a
                // block already holding "ntp x" once gives 2.
                custom.setTimes(getCommandTimesFromBlock(block, targetCommand));
                
                // Only the target as a whole was trimmed; each piece is appended as is, so inner
                // pieces keep their spaces and consecutive separators yield empty commands.
                String[] commands = targetCommand.split(Utility.LINE_SEPR);
                
                for (String string : commands)
                {
                    block.getSrcCommands().add(new SourceCommand(string));
                    custom.getCommand().add(string);
                }
                saveCustomObject(block, transObject, custom);
                recordSuccessedAction(transObject,action);
                break;
            case DERECTIVE_DELETE:
                List<SourceCommand> newComList = new ArrayList<SourceCommand>();
                String blockString = getBlockString(block);
                // Pattern.quote makes the target literal and (?m) lets ^ and $ match at each line,
                // so only a line made of the target with optional spaces or tabs around it
                // matches; "ntp x" matches "  ntp x" but not "ntp x y".
                Pattern linePattern = Pattern.compile("(?m)^[ \\t]*" + Pattern.quote(targetCommand) + "[ \\t]*$");
                if(linePattern.matcher(blockString).find())
                {
                    // Every whole-line occurrence of the text is removed. Lines that become blank
                    // are dropped; the kept lines are not trimmed.
                    String newBlockString = linePattern.matcher(blockString).replaceAll("");
                    String[] lines = newBlockString.split(Utility.LINE_SEPR);
                    for (int i = 0; i < lines.length; i++)
                    {
                        if(lines[i] != null && !lines[i].trim().isEmpty() && !Utility.LINE_SEPR.equals(lines[i].trim()))
                        {
                            newComList.add(new SourceCommand(lines[i]));
                        }
                    }
                    // If every line was deleted, the block is left empty, saveCustomObject records
                    // nothing, yet the action is still logged as successful; clearEmptyBlock drops
                    // the block at the end.
                    block.setSrcCommands(newComList);
                    saveCustomObject(block, transObject, custom);
                    recordSuccessedAction(transObject,action);
                }
                break;
            case DERECTIVE_REPLACE:
                List<SourceCommand> newComList1 = new ArrayList<SourceCommand>();
                String oldBlockString = getBlockString(block);
                String oldCommand = action.getSrcCommand().trim();
                // Same whole-line literal match as delete, using the action's source command as
                // the line to find.
                Pattern oldLinePattern = Pattern.compile("(?m)^[ \\t]*" + Pattern.quote(oldCommand) + "[ \\t]*$");
                if(oldLinePattern.matcher(oldBlockString).find())
                {
                    // Every whole-line occurrence is replaced, and the surviving lines are trimmed,
                    // unlike in delete. A replacement containing line separators splits into
                    // several commands.
                    String newBlockString = oldLinePattern.matcher(oldBlockString).replaceAll(Matcher.quoteReplacement(targetCommand));
                    // The replacement went through quoteReplacement, so '$' and '\' in the target
                    // stay literal text instead of acting as group references.
                    String[] lines = newBlockString.split(Utility.LINE_SEPR);
                    for (int i = 0; i < lines.length; i++)
                    {
                        String line = lines[i].trim();
                        if(!line.isEmpty() && !Utility.LINE_SEPR.equals(line))
                        {
                            newComList1.add(new SourceCommand(line));
                        }
                    }
                    block.setSrcCommands(newComList1);
                    saveCustomObject(block, transObject, custom);
                    recordSuccessedAction(transObject,action);
                }
                break;
            default:
                break;
        }
        LogManager.recordLog(LogType.debug, "method leave!");
    }

    /**
     * Logs the edit only if the block still has commands, naming the block by its first command
     * after the change.
     */
    private void saveCustomObject(Block block, TransformedObject transform, CustomObject custom)
    {
        List<String> blockCommand = getBlockCommand(block);
        if(!blockCommand.isEmpty())
        {
            custom.setBlockFirstCommand(blockCommand.get(0));
            transform.getCustomList().add(custom);
        }
    }

    /**
     * Port lists exist only for the PORT module; the lookup key is "interface", a space and the
     * port type's value. Any other module gets an empty list.
     */
    private List<String> getPortList(EnumModule module, EnumPortType portType, String port)
    {
        LogManager.recordLog(LogType.debug, "method enter!");
        List<String> ports = new ArrayList<String>();
        if(module == EnumModule.PORT)
        {
            StringBuffer buffer = new StringBuffer(PORT_STRING);
            buffer.append(" ").append(portType.value());
            ports = CustomUtil.getInstance().getPorts(buffer.toString(),port);
        }
        LogManager.recordLog(LogType.debug, "method leave!");
        return ports;
    }
    
    private List<String> getBlockCommand(Block block)
    {
        List<String> commandList = new ArrayList<String>();
        for (SourceCommand command : block.getSrcCommands())
        {
            commandList.add(command.getCommand());
        }
        return commandList;
    }
    
    /**
     * Every command is followed by Utility.LINE_SEPR, including the last, which is why
     * clearEmptyBlock trims before comparing with the end sign.
     */
    private String getBlockString(Block block)
    {
        StringBuffer buf = new StringBuffer();
        for (SourceCommand cmd : block.getSrcCommands())
        {
            buf.append(cmd.getCommand()).append(Utility.LINE_SEPR);
        }
        return buf.toString();
    }

    /**
     * 添加每个条件匹配上的命令块
     * @param condition Condition
     * @param block Block
     */
    private void addConditionedBlock(Condition condition, Block block)
    {
        // A block is appended even if already listed, so matching the same condition again adds
        // duplicates; the list is put back so a newly created one gets stored.
        List<Block> blockList = conditionBlock.get(condition);
        if(blockList == null)
        {
            blockList = new ArrayList<Block>();
        }
        blockList.add(block);
        conditionBlock.put(condition, blockList);
    }

    private void clearOnlyPublicNotContainData()
    {
        // If no key in the map is a public CONTAIN condition, every public NOTCONTAIN entry is
        // replaced by an empty list: the entry still satisfies doConditionActions, but
        // checkPublicCondition then finds no block in it. The scan covers all keys, including
        // those left by earlier rules.
        boolean isPublicContain = false;
        for (Condition condition : conditionBlock.keySet())
        {
            if(condition.getModule() == EnumModule.PUBLIC && condition.getType() == EnumConditionType.CONTAIN)
            {
                isPublicContain = true;
            }
        }
        if(!isPublicContain)
        {
            for (Condition condition : conditionBlock.keySet())
            {
                if(condition.getModule() == EnumModule.PUBLIC && condition.getType() == EnumConditionType.NOTCONTAIN)
                {
                    conditionBlock.put(condition,new ArrayList<Block>());
                }
            }
        }
    }
    
    private void recordSuccessedAction(TransformedObject transObject, Action action)
    {
        if(action != null)
        {
            transObject.getSuccessedAction().add(action);
        }
    }

    /**
     * 返回次数
     * @param block Block
     * @param targetCommand String
     * @return int
     */
    private int getCommandTimesFromBlock(Block block, String targetCommand)
    {
        // Starts at 1 and adds one per match of the target in the block text, so the result is one
        // more than the existing occurrences. The target is compiled as a regular expression, not
        // quoted as in delete and replace, so characters such as '.' or '+' follow regex rules.
        int ret = 1;
        
        String blockString = getBlockString(block);
        Pattern pattern = Pattern.compile(targetCommand);
        Matcher matcher = pattern.matcher(blockString);
        while(matcher.find())
        {
            ret ++;
        }
        
        return ret;
    }
}
