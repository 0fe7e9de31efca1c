/*
 * Converts parsed source configuration files into target-format commands, producing one
 * TransformedObject per input file whose blocks map, keyed by block ID, holds each block's
 * converted lines keyed by sequence index. transform picks a path by the ParsingObject type.
 * Direct modes parse each file into blocks, convert every block, run the Jython scripts registered
 * on the result, add a version line and conditional commands, then save. The template mode parses
 * a template per file, converts only interface blocks and applies the template. A block passes
 * through convertBlock, a repeat, sub-condition or logic split, processBlock, judgeCommand and a
 * per-rule merge handler; commands owned by other blocks are regrouped and fed back into
 * convertBlock.
 */
package com.huawei.enterprise.nmt.as.transform;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.Common;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo.CommandTransform;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo.TransformResult;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo.TransformType;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParameterMerge;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TemplateObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedData;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.convert.block.LogicalBlock;
import com.huawei.enterprise.nmt.as.api.model.convert.block.RepeatedBlock;
import com.huawei.enterprise.nmt.as.api.model.convert.block.SubBlock;
import com.huawei.enterprise.nmt.as.api.model.excel.RowData;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemCommand;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemConditions;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemView;
import com.huawei.enterprise.nmt.as.api.model.rule.Parameter;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.api.util.StringToFile;
import com.huawei.enterprise.nmt.as.api.util.Utility;
import com.huawei.enterprise.nmt.as.parse.cfg.ImportCfgFile;
import com.huawei.enterprise.nmt.as.util.CompanyMgr;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.python.core.Py;
import org.python.util.PythonInterpreter;

/**
 * Keeps no mutable instance fields; all working state lives in the ParsingObject and
 * TransformedObject passed along, in rule objects reached through blocks, and in shared singletons
 * and static setters such as TransformedObject.setType and Common.
 */
public class TransformMgrImpl implements ITransformMgr
{
    /**
     * Placeholder in converted lines that processAbove swaps for the block's current index and
     * convertAppend swaps for an existing output line.
     */
    private static final String REPLACE = "[replace]";
    
    /**
     * Joins several output lines into one string so they can be edited as a unit, then splits them
     * apart again in convertSimpleMerge; convertClientMerge also joins with it.
     */
    private static final char SPLIT_CHAR = ';';
    
    /**
     * Placeholder in a stored parameter-merge line that convertParamMerge replaces with the second
     * line of a newly converted command.
     */
    private static final String COMMAND_MERGE = "@merge";
    
    /**
     * A double space in an existing output line marks a parameter slot; it is rewritten to
     * COMMAND_PARAM so the line can be split at those slots.
     */
    private static final String DOUBLR_SPACE = "  ";
    
    private static final String COMMAND_PARAM = " @param ";
    
    /**
     * Shared singleton used for the repeat, sub-condition and logic checks in the block dispatch
     * methods.
     */
    private static final TransformUtility UTILITY = TransformUtility.getInstance();
    
    /**
     * 根据转换类型转换源配置数据
     * @param object
     * @return
     */
    @Override
    public List<TransformedObject> transform(ParsingObject object)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        List<TransformedObject> trsnsformedList = new ArrayList<TransformedObject>();
        // The type is stored statically, so it applies to every TransformedObject; saveResult
        // reads it back to decide whether a file is written immediately.
        TransformedObject.setType(object.getType());
        try
        {
            // 查询公司名称
            CompanyMgr.getInstance().queryCompany(object.getInfo());
            // BatchDirectly writes each result in saveResult. UnifyTemplate and OptimizeCmd write
            // theirs only after convertCustomizeRule has run. FileDirectly only returns its results.
            switch (object.getType())
            {
                // 与模板文件无关
                case FileDirectly:
                // FileDirectly falls through to BatchDirectly, so both run the same conversion and
                // differ only in what saveResult does with the type.
                case BatchDirectly:
                    trsnsformedList = processDirect(object);
                    break;
                case UnifyTemplate:
                    trsnsformedList = processUnifyTemplate(object);
                    convertCustomizeRule(object, trsnsformedList);
                    break;
                case OptimizeCmd:
                    trsnsformedList = processDirect(object);
                    convertCustomizeRule(object, trsnsformedList);
                    break;
                // Any other type returns the empty list created above.
                default:
                    break;
            }
        }
        catch (Exception e)
        {
            LogManager.recordLog(LogType.error, e.getMessage(), e);
            // Every exception from conversion or saving is logged and rethrown wrapped, so the
            // caller gets no partial list.
            throw new NMTGlobalException(e);
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return trsnsformedList;
    }
    
    /**
     * 源配置数据直接转换
     * @param object
     */
    private List<TransformedObject> processDirect(ParsingObject object)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        List<TransformedObject> trsnsformedList = new ArrayList<TransformedObject>();
        TransformedObject tf = null;
        ImportCfgFile importCfgFile = new ImportCfgFile();
        List<Block> blocks = null;
        // Fallback IDs for blocks whose ID could not be resolved start at this constant for each
        // file and rise by one per such block.
        int blockID = ParameterInfo.DIS_DEFA_BLOCK;
        // Counter reset at the start of each run and raised by one after each file is fully saved,
        // so it equals the number of files finished so far.
        Common.setTransformedFileCount(0);
        for (File filePath : object.getSrcDirectory())
        {
            tf = new TransformedObject();
            tf.setSourceConfig(filePath);
            blocks = importCfgFile.parseCfg(filePath, object.getInfo().getSrcFileDelimSign(), object.getInfo()
                .getSrcFileCommentSign());
            blockID = ParameterInfo.DIS_DEFA_BLOCK;
            for (Block block : blocks)
            {
                convertBlock(object, block, tf);
                //BlockID为－1，并且该block中唯一命令不可转换，直接保存
                if (-1 == block.getBlockID()
                    && block.getSrcCommands().get(0).getCommandTransform().equals(CommandTransform.Abort))
                {
                    block.setBlockID(blockID);
                    tf.getBlocks().put(blockID, block);
                    blockID++;
                }
            }
            
            // 执行Jython处理命令
            execJython(filePath, tf, blocks, object.getInfo());
            // The version line and conditional commands are added before saveResult, so the stored
            // result and written file include them; convertCondition matches against the success
            // list filled during conversion.
            addVersion(object, tf);
            // 条件化命令增加
            convertCondition(object, tf);
            saveResult(object, filePath, tf);
            trsnsformedList.add(tf);
            // Counted only after saveResult returns, so a file that throws is not counted.
            Common.setTransformedFileCount(Common.getTransformedFileCount() + 1);
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return trsnsformedList;
    }
    
    private void execJython(File filePath, TransformedObject tf, List<Block> blocks,
        TransformInfo transformInfo)
    {
        // A new interpreter per file; within it each script sees the same bindings, with
        // commandList replaced per script.
        PythonInterpreter interpreter = new PythonInterpreter();
        
        // Appends the scripts folder under the working directory to Jython's module search path,
        // which is process-wide interpreter state, so scripts can import modules from it.
        Py.getSystemState().path.add(System.getProperty("user.dir") + "/data/jython");
        for (String jythonFileName : tf.getPyMap().keySet())
        {
            List<SourceCommand> srcCmds = tf.getPyMap().get(jythonFileName);
            
            // These names are the variables visible to the script; binding this manager lets
            // scripts call its public methods such as saveBlock, addView and checkCondition.
            interpreter.set("commandList", srcCmds);
            interpreter.set("file", filePath);
            interpreter.set("transformedObj", tf);
            interpreter.set("allSourceBlocks", blocks);
            interpreter.set("TransformMgrImpl", this);
            interpreter.set("transformInfo", transformInfo);
            try
            {
                // Script file is resolved as JYTHON_PATH followed by the map key.
                interpreter.execfile(PathManager.JYTHON_PATH + jythonFileName);
            }
            catch (Exception e)
            {
                // A failing script marks every command bound to it as an error, each paired with
                // its block from tf's script-block map.
                for (SourceCommand cmd : srcCmds)
                {
                    Block block = tf.getPyBlockMap().get(cmd);
                    processError(block, tf, cmd, e);
                }
            }
        }
        
    }
    
    /**
     * 源配置数据转换（模板文件只有一个）
     * @param object
     */
    private List<TransformedObject> processUnifyTemplate(ParsingObject object)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        List<TransformedObject> trsnsformedList = new ArrayList<TransformedObject>();
        TransformedObject tf = null;
        List<Block> blocks = null;
        String[] proTemp = null;
        int blockID = ParameterInfo.DIS_DEFA_BLOCK;
        String tempPath = "";
        ImportCfgFile importCfgFile = new ImportCfgFile();
        // The template file is stored statically for TemplateObject before any file is processed.
        TemplateObject.setTemplateFile(object.getSrcModel());
        for (File filePath : object.getSrcDirectory())
        {
            tf = new TransformedObject();
            tf.setSourceConfig(filePath);
            tempPath = filePath.getPath();
            // 根据文件路径+文件类型查找模板信息
            proTemp = getTemplateInfo(object.getSrcModel(), tempPath, object.getSheetData());
            
            // A file without usable template data is skipped entirely: no TransformedObject is
            // added for it.
            if (proTemp == null)
            {
                LogManager.recordLog(LogType.error, "template is parsed failedly!");
                continue;
            }
            tf.setTemplateItems(proTemp);
            blocks = importCfgFile.parseCfg(filePath, object.getInfo().getSrcFileDelimSign(), object.getInfo()
                .getSrcFileCommentSign());
            blockID = ParameterInfo.DIS_DEFA_BLOCK;
            int length = blocks.size();
            for (int i = 0; i < length; i++)
            {
                // 判断是否接口协议
                if (TransformUtility.getInstance().isInterface(object, blocks.get(i)))
                {
                    convertBlock(object, blocks.get(i), tf);
                    // Unlike processDirect, any block still at ID -1 after conversion gets a
                    // fallback ID, whatever its commands' transform state.
                    if (-1 == blocks.get(i).getBlockID())
                    {
                        blocks.get(i).setBlockID(blockID);
                        tf.getBlocks().put(blockID, blocks.get(i));
                        blockID++;
                    }
                }
                else
                {
                    blocks.set(i, null);
                }
            }
            // With this type saveResult only sets the result status and info; the file is written
            // later by convertCustomizeRule after the template and custom rules have run.
            saveResult(object, filePath, tf);
            // 套用模板
            tf.processTemplate();
            trsnsformedList.add(tf);
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return trsnsformedList;
    }
    
    /**
     * 获取模板文件信息
     */
    private String[] getTemplateInfo(File excel, String path, ExcelSheetData data)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        RowData row = null;
        TemplateObject tempObj = null;
        List<Block> blocks = null;// 模板文件数据集合
        ImportCfgFile importCfgFile = new ImportCfgFile();
        // Parses the template file with the same parser as the sources, passing '#' and '$' in the
        // delimiter and comment-sign positions used in processDirect.
        blocks = importCfgFile.parseCfg(excel, '#', '$');// 指定了'#'和'$'
        row = new RowData(path);
        row.setColumnsByExcelSheet(data);// 将指定的Sheet数据转换成RowData对象
        tempObj = new TemplateObject(blocks, row);
        LogManager.recordLog(LogType.info, "method leave!");
        // Returns the processed template items; processUnifyTemplate treats null as failure.
        return tempObj.getProcTempObject();
    }
    
    /**
     * 根据Block对象转换
     */
    public void convertBlock(ParsingObject object, Block block,
        TransformedObject tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        try
        {
            // 根据当前Block中源配置数据设置Block的BlockID和ViewName
            if (!TransformUtility.getInstance().setBlockIDViewName(object, block, tf))
            {
                // 没有找到对应的block信息
                LogManager.recordLog(LogType.error, "BlockId cannot be found!");
                for (SourceCommand sc : block.getSrcCommands())
                {
                    sc.setCommandTransform(CommandTransform.Abort);
                    tf.getFailedItems().add(sc.getCommand());
                }
            }
            else if (block.getViewName().isEmpty())
            {
                // 需要直接抛弃的Block对象
                discardBlock(block, tf);
            }
            // 接口协议
            else if (block.isInterface())
            {
                // 接口协议单独处理
                SourceCommand srcCommand = block.getSrcCommands().get(0);
                ElemCommand command = block.getRules().get(srcCommand.getCommand());
                if (command == null || command.getValue().isEmpty())
                {
                    srcCommand.setCommandTransform(CommandTransform.NotSupported);
                    tf.getUnsuppSource().add(srcCommand.getCommand());
                    tf.getDiscardInterface().add(block);
                }
                else
                {   
                    
                    processAllBlock(object, block, tf);
                }
            }
            else
            {
                processAllBlock(object, block, tf);
            }
            
        }
        catch (Exception e)
        {
            tf.setTransformResult(TransformResult.Error);
            tf.getError().add(block);
            StringBuffer exceptionInfo = new StringBuffer();
            for (SourceCommand sc : block.getSrcCommands())
            {
                // Log text is the block's raw commands concatenated with no separator.
                exceptionInfo.append(sc.getCommand());
            }
            LogManager.recordLog(LogType.error, exceptionInfo.toString(), e);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    
    /**
     * Blocks with repeated commands are split into repeats; the rest go on to the sub-condition
     * and logic checks.
     */
    private void processAllBlock(ParsingObject object, Block block,
        TransformedObject tf)
    {
        // 是否带有重复命令
        if (UTILITY.isReapter(object, block))
        {
            processRepeatedBlock(object, block, tf);
        }
        else
        {
            processSubBlock(object, block, tf);
        }
    }
    
    /**
     * 舍弃Block信息
     * 
     * @param block
     * @param tf
     */
    private void discardBlock(Block block, TransformedData tf)
    {
        for (SourceCommand command : block.getSrcCommands())
        {
            ElemCommand cmd = block.getRules().get(command.getCommand());
            String supportType = null;
            if (cmd != null)
            {
                supportType = cmd.getView().get(0).getSupportType();
                if(!StringUtil.isEmpty(cmd.getView().get(0).getJython()))
                {
                    continue;
                }
            }
            
            if (cmd != null && supportType == null)
            {
                setUnsupport(tf, command);
            }
            else if (cmd != null && supportType.trim().equals("Normal"))
            {
                command.setCommandTransform(CommandTransform.Normal);
                tf.getUnsupportNormalSource().add(command.getCommand());
            }
            else if (cmd != null && supportType.trim().equals("NotSupported"))
            {
                setUnsupport(tf, command);
            }
            else
            {
                command.setCommandTransform(CommandTransform.Abort);
                tf.getFailedItems().add(command.getCommand());
            }
        }
    }
    
    /**
     * 处理带有重复命令的Block
     * @param block
     * @param tf
     */
    private void processRepeatedBlock(ParsingObject object, Block block,
        TransformedObject tf)
    {
        //带有重复命令的命令行
        List<Block> divideRepeates = divideRepeater(object, block);
        try
        {
            for (Block div : divideRepeates)
            {
                // 处理重复出现命令行数据
                // 分离后的没有重复项，则继续处理，否则将拆分的数据保存
                if (div instanceof RepeatedBlock)
                {
                    
                    // 设置重复项数据
                    ElemCommand command = div.getRules().get(
                        ((RepeatedBlock)div).getRepeats().values().iterator().next()
                            .getSrcCommands().get(0).getCommand());
                    ((RepeatedBlock)div).setMergeRepeate(command.getView().get(0).isMergeRepeat());
                    for (Object key : ((RepeatedBlock)div).getRepeats().keySet())
                    {
                        LogicalBlock tempBlock = ((RepeatedBlock)div).getRepeats().get(key);
                        // 条件化命令判断处理
                        divideLogic(tempBlock);
                        // 不带重复项的Block处理
                        processBlock(object, tempBlock, tf);
                    }
                    // Block块命令如果重复，ZXR不支持命令的合并的情况下，丢弃重复块的命令，保存第一个块的命令
                    if (tf.getBlocks().containsKey(div.getBlockID()))
                    {
                        if (!isRedundant(tf, (RepeatedBlock)div))
                        {
                            if (tf.getBlocks().get(div.getBlockID()) instanceof RepeatedBlock)
                            {
                                ((RepeatedBlock)tf.getBlocks().get(div.getBlockID())).addRepeats(((RepeatedBlock)div).getRepeats());
                            }
                            else
                            {
                                saveBlock(div, tf);
                            }
                        }
                    }
                    else
                    {
                        if (!isRedundant(tf, (RepeatedBlock)div))
                        {
                            saveBlock(div, tf);
                        }
                    }
                    
                }
                else
                {
                    // Parts without repeats, such as the leading prefix block, go through the
                    // normal logic path and are saved there.
                    judgeLogical(object, div, tf);
                }
            }
        }
        catch (Exception e)
        {
            // Errors here are logged and the block is recorded as an error. Any divisions already
            // stored stay in tf.
            tf.setTransformResult(TransformResult.Error);
            tf.getError().add(block);
            LogManager.recordLog(LogType.error, e.getMessage(), e);
        }
    }
    
    /**
     * For blocks with sub-condition commands, each sub block is split and converted first, then
     * the remaining logic block, and only then is the SubBlock saved as a whole.
     */
    private void processSubBlock(ParsingObject object, Block block,
        TransformedObject tf)
    {
        // 是否为带有子条件的情况，如果有子条件则拆分块
        if (UTILITY.isSub(object, block))
        {
            SubBlock div = divideSubblock(object, block);
            for (Object key : div.getSubs().keySet())
            {
                LogicalBlock tempblock = div.getSubs().get(key);
                divideLogic(tempblock);
                processBlock(object, tempblock, tf);
            }
            divideLogic(div.getLogic());
            processBlock(object, div.getLogic(), tf);
            saveBlock(div, tf);
        }
        else
        {
            judgeLogical(object, block, tf);
        }
    }
    
    /**
     * Blocks with conditional logic are wrapped in a LogicalBlock copy and split into parent-led
     * children before conversion; plain blocks are converted and saved as they are.
     */
    private void judgeLogical(ParsingObject object, Block block,
        TransformedObject tf)
    {
        // 判断当前块是否带有条件逻辑命令
        // 带有条件逻辑判断的Block,拆分Block块
        if (UTILITY.isLogic(object, block))
        {
            LogicalBlock div = new LogicalBlock(block);
            // 条件逻辑判断的Block,拆分Block块
            divideLogic(div);
            processBlock(object, div, tf);
            saveBlock(div, tf);
        }
        else
        {
            // 不带重复项的Block处理
            processBlock(object, block, tf);
            saveBlock(block, tf);
        }
    }
    
    /**
     * 处理Block中的命令
     */
    private void processBlock(ParsingObject object, Block block,
        TransformedObject tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // A LogicalBlock's own remaining commands are converted before its children, in child
        // order.
        if (block instanceof LogicalBlock)
        {
            judgeCommand(object, block, tf);
            for (Block tmpBlock : ((LogicalBlock)block).getLogics())
            {
                // 处理单条命令Block
                judgeCommand(object, tmpBlock, tf);
            }
        }
        else if (block instanceof Block)
        {
            // 处理没有逻辑命令的Block
            judgeCommand(object, block, tf);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 处理Block块中单条命令对应的的转换逻辑
     * @param block
     * @param tf
     */
    private void judgeCommand(ParsingObject object, Block block,
        TransformedObject tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        
        try
        {
            // 遍历迭代器，连带修改目标集合（删除当前迭代器控制的项，替换为联动项）
            Iterator<SourceCommand> srcIter = block.getSrcCommands().iterator();
            // 存放联动关系的临时Map
            Map<Integer, Block> newBlocks = new TreeMap<Integer, Block>();
            processSingleCommand(block, tf, srcIter, newBlocks);
            // 联动关系集合不为空时，逐个转换新的Block
            if (!newBlocks.isEmpty())
            {
                for (Block newBlock : newBlocks.values())
                {
                    convertBlock(object, newBlock, tf);
                }
            }
        }
        catch (Exception e)
        {
            tf.setTransformResult(TransformResult.Error);
            tf.getError().add(block);
            StringBuffer exceptionInfo = new StringBuffer();
            for (SourceCommand sc : block.getSrcCommands())
            {
                // Unlike convertBlock, this log text uses each SourceCommand's own string form.
                exceptionInfo.append(sc);
            }
            LogManager.recordLog(LogType.error, exceptionInfo.toString(), e);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    private void processSingleCommand(Block block, TransformedData tf,
        Iterator<SourceCommand> srcIter, Map<Integer, Block> newBlocks)
    {
        SourceCommand command = null;
        while (srcIter.hasNext())
        {
            // The try is per command, so one failing command is recorded by processError and the
            // loop continues with the next.
            try
            {
                command = srcIter.next();
                ElemCommand eleCmd = block.getRules().get(command.getCommand());
                // 判断能否够转换
                if (commandCanConvert(eleCmd, command, tf))
                {
                    ElemView view = eleCmd.getViewByBlockID(block.getBlockID());
                    ElemView oldView = eleCmd.getView().get(0);
                    // A rule with no view for this block whose first view names a Jython script is
                    // left untouched here, for its script to handle.
                    if (view == null && oldView != null && !StringUtil.isEmpty(oldView.getJython()))
                    {
                        continue;
                    }
                    // 添加不管在哪个Block命令转换规则都生效的命令
                    if (eleCmd.getView().get(0).isAnyplace())
                    {
                        addView(block, eleCmd);
                    }
                    
                    // 是否属于本块的命令，不是的话，放入到新的集合中
                    if (eleCmd.hasBlock(block.getBlockID()))
                    {
                        setCommandRelation(block, tf, eleCmd, command);
                    }
                    else if (view != null && view.isDiscard())
                    {
                        // 不支持接口，丢弃
                        setUnsupport(tf, command);
                    }
                    else
                    {
                        // 不是的话，放入到新的集合中
                        processNewBlock(command, newBlocks, eleCmd);
                        // 移除属于其他Block的，后期会交其他Block处理
                        srcIter.remove();
                    }
                }
            }
            catch (Exception e)
            {
                processError(block, tf, command, e);
            }
        }
    }
    
    /**
     * 判断能否够转换
     * 
     * @param eleCmd
     * @param command
     * @param tf
     */
    private boolean commandCanConvert(ElemCommand eleCmd, SourceCommand command,
        TransformedData tf)
    {
        boolean result = false;
        if (eleCmd == null)
        {
            command.setCommandTransform(CommandTransform.Abort);
            tf.getFailedItems().add(command.getCommand());
        }
        // 命令行无参逻辑
        else if (eleCmd.getValue().isEmpty() && StringUtil.isEmpty(eleCmd.getView().get(0).getJython()))
        {
            // 取出类型
            String cmdType = eleCmd.getView().get(0).getSupportType();
            if (cmdType == null)
            {
                setUnsupport(tf, command);
            }
            else if (cmdType.trim().equals("Normal"))
            {
                command.setCommandTransform(CommandTransform.Normal);
                tf.getUnsupportNormalSource().add(command.getCommand());
            }
            else if (cmdType.trim().equals("Abort"))
            {
                command.setCommandTransform(CommandTransform.Abort);
                tf.getFailedItems().add(command.getCommand());
            }
            else
            {
                setUnsupport(tf, command);
            }
        }
        // 命令行参检查逻辑
        else
        {
            List<Parameter> parame = eleCmd.getAllParameters(command.getCommand());
            result = checkCommandParameter(parame, true);
            if (!result)
            {
                setUnsupport(tf, command);
            }
        }
        return result;
    }
    
    /**
     * Records one command as its own error block so it is reported alone, and logs the rule found
     * for it, which may be null.
     */
    private void processError(Block block, TransformedData tf,
        SourceCommand command, Exception e)
    {
        tf.setTransformResult(TransformResult.Error);
        Block errorBlock = new Block();
        errorBlock.getSrcCommands().add(command);
        tf.getError().add(errorBlock);
        StringBuffer exceptionInfo = new StringBuffer();
        ElemCommand eleCmd = block.getRules().get(command.getCommand());
        exceptionInfo.append(eleCmd);
        LogManager.recordLog(LogType.error, exceptionInfo.toString(), e);
        
    }
    
    /**
     * Gives a rule a view for this block by copying its first view and setting the block ID as a
     * string, so later hasBlock and getViewByBlockID calls for this block find it. Does nothing if
     * a view for the block already exists.
     */
    public void addView(Block block, ElemCommand eleCmd)
    {
        if (!eleCmd.hasBlock(block.getBlockID()))
        {
            // 拷贝最初ViewName所对应ElemView，克隆一份，否则影响到其他Block中命令的命令处理
            ElemView view = new ElemView(eleCmd.getView().get(0));
            view.setBlockID(Integer.toString(block.getBlockID()));
            eleCmd.getView().add(view);
        }
    }
    
    /**
     * 将不属于当前Block的命令放入其所属BlockID对应的新Block中
     * 
     * @param command
     * @param newBlocks
     * @param eleCmd
     */
    private void processNewBlock(SourceCommand command,
        Map<Integer, Block> newBlocks, ElemCommand eleCmd)
    {
        
        // 获取该Command所该属的BlockID
        String blockID = eleCmd.getView().get(0).getBlockID();
        // 处理newBlocks集合，根据Command中对应BlockID，向集合中添加当前项
        if (!blockID.isEmpty())
        {
            if (newBlocks.get(Integer.parseInt(blockID)) != null)
            {
                Block tmp = newBlocks.get(Integer.parseInt(blockID));
                tmp.getSrcCommands().add(command);
            }
            else
            {
                Block tmp = new Block();
                tmp.getSrcCommands().add(command);
                newBlocks.put(Integer.parseInt(blockID), tmp);
            }
        }
    }
    
    /**
     * 带有子条件的命令
     * @param object
     * @param block
     */
    private SubBlock divideSubblock(ParsingObject object, Block block)
    {
        SubBlock rtn = new SubBlock();
        LogManager.recordLog(LogType.info, "method enter!");
        List<Integer> divider = new ArrayList<Integer>();
        List<SourceCommand> sourceCommand = block.getSrcCommands();
        int srcCmdCount = sourceCommand.size();
        // 查找带有子条件的命令行的下标
        for (int j = 0; j < srcCmdCount; j++)
        {
            SourceCommand srcCmd = sourceCommand.get(j);
            if (TransformUtility.getInstance().isSub(srcCmd))
            {
                divider.add(j);
            }
        }
        if (!divider.isEmpty())
        {
            rtn.getSrcCommands().addAll(block.getSrcCommands());
            int divCount = divider.size();
            for (int i = 0; i < divCount; i++)
            {
                LogicalBlock sub = new LogicalBlock();
                // A one-command block holding just the sub-condition command is used only to
                // resolve the sub's block ID and view name; the command is then removed from it.
                sub.getSrcCommands().add(rtn.getCommandByIndex(divider.get(i)));
                // 取未转换前的Block块的信息，用于查找对应的Block信息,子条件化命令与条件化命令处理方式相同
                TransformUtility.getInstance().setBlockIDViewName(object, sub, null);
                sub.removeSourceCommand(0);
                if (i == divCount - 1)
                {
                    rtn.createSubBlock(sub, divider.get(i), rtn.getSrcCommands().size());
                }
                else
                {
                    rtn.createSubBlock(sub, divider.get(i), divider.get(i + 1));
                }
            }
            rtn.removeSourceCommand(divider.get(0));
            // Commands left after the subs are split off form the main logic block, whose ID and
            // view are resolved from its first command before that command is removed.
            rtn.getLogic().getSrcCommands().addAll(rtn.getSrcCommands());
            // 取未重复转换前的Block块的信息，用于查找对应的Block信息
            TransformUtility.getInstance().setBlockIDViewName(object, rtn.getLogic(), null);
            
            rtn.removeSourceCommand(0);
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return rtn;
    }
    
    /**
     * 根据block对象拆分到多个Block块中,每次执行只拆分第一层
     */
    
    private void divideLogic(LogicalBlock block)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // 拆分条件标志
        List<Integer> divider = new ArrayList<Integer>();
        List<SourceCommand> sourceCommand = block.getSrcCommands();
        int srcCmdCount = sourceCommand.size();
        // 查找父命令的下标
        for (int j = 0; j < srcCmdCount; j++)
        {
            SourceCommand srcCmd = sourceCommand.get(j);
            ElemCommand cmd = block.getRules().get(srcCmd.getCommand());
            // isParent returns a Boolean that may be null, so null counts as not a parent.
            if (cmd != null && cmd.getView().get(0).isParent() != null
                && cmd.getView().get(0).isParent())
            {
                divider.add(j);
            }
        }
        // 根据找出的下标位置拆分命令行
        if (!divider.isEmpty())
        {
            int divCount = divider.size();
            for (int i = 0; i < divCount; i++)
            {
                if (i == divCount - 1)
                {
                    block.createLogic(divider.get(i), sourceCommand.size());
                }
                else
                {
                    block.createLogic(divider.get(i), divider.get(i + 1));
                }
            }
            // 删除未移除的父命令
            block.removeSourceCommand(divider.get(0));
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 根据block对象拆分到多个Block块中,每次执行只拆分第一层
     */
    
    private List<Block> divideRepeater(ParsingObject object, Block block)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        List<Block> blocks = new ArrayList<Block>();
        // 拆分条件标志
        List<Integer> divider = new ArrayList<Integer>();
        int srcCmdCount = block.getSrcCommands().size();
        // 查找带有重复指标的命令行的下标
        for (int j = 0; j < srcCmdCount; j++)
        {
            // Repeat markers are checked against the block's current view name.
            if (UTILITY.isReapter(object, block.getSrcCommands().get(j), block.getViewName()))
            {
                divider.add(j);
            }
        }
        // 根据找出的下标位置拆分命令行
        if (!divider.isEmpty())
        {
            int divCount = divider.size();
            for (int i = 0; i < divCount; i++)
            {
                // Each marker index yields one RepeatedBlock covering the commands up to the next
                // marker; a block with no markers returns an empty list.
                processEachRepeat(object, block, blocks, divider, i);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return blocks;
    }
    
    private void processEachRepeat(ParsingObject object, Block block,
        List<Block> blocks, List<Integer> divider, int i)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        RepeatedBlock rep = new RepeatedBlock();
        int first = 0;// 第一条命令的索引位置
        // Inclusive command ranges per marker. Example: 6 commands with markers [0, 2, 4] give
        // 0..1, 2..3 and 4..5. With a single marker the first-marker branch runs, since i is both
        // first and last.
        int last = divider.size() - 1;
        // 根据不同情况处理拆分条件命令行
        if (first == i)
        {
            // 第一条命令
            rep = processFirstRepeat(object, block, blocks, divider);
        }
        else if (last == i)
        {
            // 拆分的最后一条命令
            rep.copySourceCommand(block, divider.get(i), block.getSrcCommands().size() - 1);
        }
        else
        {
            // 中间条件行
            rep.copySourceCommand(block, divider.get(i), divider.get(i + 1) - 1);
        }
        // 查找到对应重复项处理需要的命令后再执行以下操作，空不处理
        if (!rep.getSrcCommands().isEmpty())
        {
            // The first repeat's LogicalBlock supplies the block ID and view name for the whole
            // RepeatedBlock; a division whose copy is empty is dropped.
            rep.createRepeatCommand();
            LogicalBlock sub = rep.getRepeats().values().iterator().next();
            if (sub != null)
            {
                // 取未重复转换前的Block块的信息，用于查找对应的Block信息
                TransformUtility.getInstance().setBlockIDViewName(object, sub, null);
                // 用于重复项用BlockID和ViewName的获取
                rep.setViewAndId(sub);
                blocks.add(rep);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * Builds the first repeated range and, when commands precede the first marker, adds them to
     * the list first as a plain block with its own resolved ID. Example: markers [2, 4] in 6
     * commands give a prefix 0..1 and a repeat 2..3; markers [0] copy the whole block.
     */
    private RepeatedBlock processFirstRepeat(ParsingObject object,
        Block block, List<Block> blocks, List<Integer> divider)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        RepeatedBlock rep;
        rep = new RepeatedBlock(block);
        // 第一条命令
        if ((0) == divider.get(0))
        {
            // 拆分的第一条是第一条命令
            if (divider.size() == 1)
            {
                //整条命令出现重复项的情况
                rep.copySourceCommand(block);
            }
            else
            {
                rep.copySourceCommand(block, 0, divider.get(1) - 1);
            }
        }
        else
        {
            // 拆分的第一条不是第一条命令,添加非重复项处理
            Block sub = new Block();
            sub.copySourceCommand(block, 0, divider.get(0) - 1);// 前面不带重复项
            // 取未重复转换前的Block块的信息，用于查找对应的Block信息
            TransformUtility.getInstance().setBlockIDViewName(object, sub, null);
            
            //添加重复项的基本信息
            blocks.add(sub);
            if (divider.size() == 1)
            {
                rep.copySourceCommand(block, divider.get(0), block.getSrcCommands().size() - 1);
            }
            else
            {
                rep.copySourceCommand(block, divider.get(0), divider.get(1) - 1);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return rep;
    }
    
    /**
     * 只处理一项相同情况，指标值有一项相同则只保留该项，多项相同不做处理 判断是否当前block块已经包含，如果block块中以设定的BlockID或者ViewName包含则比较第一项指标，第二指标肯定相同
     * 
     * @param object
     * @param rep
     */
    private boolean isRedundant(TransformedObject object,
        RepeatedBlock rep)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean result = true;
        boolean containFlag = false;// 是否已经包含在转换后的列表中未合并前
        if (rep == null
            || rep.getRepeats().values().isEmpty())
        {
            // 重复项中没有命令时返回
            LogManager.recordLog(LogType.info, "method leave!");
            return result;
        }
        // 比较重复命令第一项
        List<String> sortedItems = rep.getBlockSortedItems();
        // 获取参数指标值
        if (sortedItems.size() > 1)
        {
            String item = sortedItems.get(1);
            List<String> tmpList = object.getRepeatItems();
            for (String s : tmpList)
            {
                if (s.equals(item))
                {
                    containFlag = true;
                }
            }
            if (!containFlag)
            {
                tmpList.add(item);
                result = false;
            }
            else
            {
                if (rep.isMergeRepeate())
                {
                    // 合并命令
                    mergeExistBlock(object, rep, item);
                }
                else
                {
                    object.getRepeatAbandon().addAll(rep.getAllCommands());
                }
            }
            
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return result;
    }
    
    /**
     * 查找到之前已转换的Block和新的Block做合并
     * 
     * @param tf 转换对象
     * @param rep 与之比较的block
     * @param item 已经存在的指标
     */
    
    private void mergeExistBlock(TransformedData tf,
        RepeatedBlock rep, String item)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        RepeatedBlock preTmp = null;
        LogicalBlock originLogic = null;
        // 新Block对应的第一条命令的指标值(此节点已存在)与之前已转换的Block块相同
        if (!rep.getRepeats().isEmpty())
        {
            // Prefers the stored block with the same ID when its sorted items hold the value;
            // otherwise scans all stored blocks, and because the loop does not stop, the last
            // match wins.
            if (tf.getBlocks().get(rep.getBlockID()) != null
                && tf.getBlocks().get(rep.getBlockID()).getBlockSortedItems().contains(item))
            {
                preTmp = (RepeatedBlock)tf.getBlocks().get(rep.getBlockID());
            }
            else
            {
                // 如果mml命令没在同一个block中转换
                for (Block b : tf.getBlocks().values())
                {
                    if (!b.getBlockSortedItems().isEmpty() && b.getBlockSortedItems().contains(item))
                    {
                        preTmp = (RepeatedBlock)b;
                    }
                }
            }
            // Finds the first earlier repeat whose sorted items contain the value and merges the
            // new division's first repeat into it.
            if (preTmp != null && !preTmp.getRepeats().isEmpty())
            {
                LogicalBlock temp = rep.getRepeats().values().iterator().next();
                for (Object key : preTmp.getRepeats().keySet())
                {
                    originLogic = preTmp.getRepeats().get(key);
                    // 比较LogicalBlock块中是否包含此指标项
                    if (originLogic.getBlockSortedItems().contains(item))
                    {
                        break;
                    }
                    originLogic = null;
                }
                if (originLogic != null)
                {
                    processMerge(originLogic, temp, item);
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * Merges logic2 into logic1 on one indicator value, using each side's child holding that value
     * or, if none, the whole LogicalBlock. Afterwards every other child of logic2 is appended to
     * logic1's children, and logic2's own commands are appended to logic1's commands.
     */
    private void processMerge(LogicalBlock logic1, LogicalBlock logic2,
        String item)
    {
        Block exist = null;
        Block toAdd = null;
        // logic1中对应指标块
        exist = containKey(logic1, item);
        toAdd = containKey(logic2, item);
        if (exist != null)
        {
            if (toAdd != null)
            {
                mergeBlock(item, exist, toAdd);
            }
            else
            {
                mergeBlock(item, exist, logic2);
            }
        }
        else
        {
            if (toAdd != null)
            {
                mergeBlock(item, logic1, toAdd);
            }
            else
            {
                mergeBlock(item, logic1, logic2);
            }
        }
        // 包含指标项的Block的处理
        for (Block b : logic2.getLogics())
        {
            if (toAdd != null && toAdd.equals(b))
            {
                continue;
            }
            logic1.getLogics().add(b);
        }
        // 处理非指标项的Block
        logic1.getSrcCommands().addAll(logic2.getSrcCommands());
    }
    
    /**
     * 合并Block块
     * 
     * @param item 指标名
     * @param exist block块1
     * @param toAdd Block块2
     */
    
    private void mergeBlock(String item, Block exist, Block toAdd)
    {
        // 指标项的索引位置
        Set<String> allItems = new LinkedHashSet<String>();
        int index = -1;
        for (Integer i : exist.getDestCommands().keySet())
        {
            if (exist.getDestCommands().get(i)[0].equals(item))
            {
                index = i;
                break;
            }
        }
        if (index != -1)
        {
            allItems.addAll(Arrays.asList(exist.getDestCommands().get(index)));
            allItems.addAll(Arrays.asList(toAdd.getDestCommands().get(index)));
            exist.getDestCommands().put(
                index,
                allItems.toArray(new String[allItems.size()]));
            for (Integer i : toAdd.getDestCommands().keySet())
            {
                if (i == index)
                {
                    continue;
                }
                exist.getDestCommands().put(i, toAdd.getDestCommands().get(i));
            }
        }
    }
    
    /**
     * 判断指标项包含在内的Block块
     * @param logic
     * @param key
     * @return
     */
    private Block containKey(LogicalBlock logic, String key)
    {
        Block keyBlock = null;
        for (Block b : logic.getLogics())
        {
            if (b.getBlockSortedItems().contains(key))
            {
                keyBlock = b;
                break;
            }
        }
        return keyBlock;
    }
    
    /**
     * Public so scripts can store blocks too. A new block ID is stored directly; an existing one
     * is merged by the rules of the private mergeBlock.
     */
    public void saveBlock(Block block, TransformedData tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (tf.getBlocks().containsKey(block.getBlockID()))
        {
            mergeBlock(tf, block, tf.getBlocks().get(block.getBlockID()));
        }
        else
        {
            tf.getBlocks().put(block.getBlockID(), block);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 处理BlockID重复的命令合并
     * 
     * @param tf
     * @param tmpBlock
     * @param preTmp
     */
    
    private void mergeBlock(TransformedData tf, Block tmpBlock,
        Block preTmp)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // 多个重复项合并
        if (tmpBlock instanceof RepeatedBlock)
        {
            if (preTmp instanceof RepeatedBlock)
            {
                // key即是指标项对应对Block
                ((RepeatedBlock)preTmp).getRepeats().putAll(
                    ((RepeatedBlock)tmpBlock).getRepeats());
            }
            else
            {
                tf.getBlocks().put(tmpBlock.getBlockID(), tmpBlock);
            }
        }
        else if (tmpBlock instanceof LogicalBlock)
        {
            // 多条合并，要把重复项全部添加到Block中，以BlockID/ViewName
            addLogicalBlock(tf, tmpBlock, preTmp);
        }
        else
        {
            // 处理两个Block块均不带有条件项逻辑命令进来
            addBlock(tmpBlock, preTmp);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    private void addLogicalBlock(TransformedData tf, Block tmpBlock,
        Block preTmp)
    {
        // 两个块均带有条件项逻辑命令
        if (preTmp instanceof LogicalBlock)
        {
            addBlock(tmpBlock, preTmp);
            List<Block> tmpLogic = ((LogicalBlock)tmpBlock).getLogics();
            if (tmpLogic != null && !tmpLogic.isEmpty())
            {
                ((LogicalBlock)preTmp).getLogics().addAll(tmpLogic);
            }
        }
        else
        {
            addBlock(preTmp, tmpBlock);
            tf.getBlocks().put(preTmp.getBlockID(), tmpBlock);
        }
    }
    
    private void addBlock(Block tmpBlock, Block preTmp)
    {
        // The source block's commands are appended and its output entries overwrite the target's
        // at equal sequence indexes.
        preTmp.getSrcCommands().addAll(tmpBlock.getSrcCommands());
        preTmp.getDestCommands().putAll(tmpBlock.getDestCommands());
    }
    
    /**
     * 检查命令的参数是否可以转换
     * 
     * @param parm
     * @param flag
     * @return
     */
    private boolean checkCommandParameter(List<Parameter> parm, boolean flag)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (!parm.isEmpty())
        {
            for (Parameter trasformedParm : parm)
            {
                if (trasformedParm.getTransformedValue() == null)
                {
                    flag = false;
                    break;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return flag;
    }
    
    /**
     * 目标值源配置不支持
     * 
     * @param tf
     * @param srcCommand
     */
    private void setUnsupport(TransformedData tf, SourceCommand srcCommand)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        srcCommand.setCommandTransform(CommandTransform.NotSupported);
        tf.getUnsuppSource().add(srcCommand.getCommand());
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 设置命令行之间的联动关系
     * 
     * @param block
     * @param tf
     * @param eleCmd
     * @param srcCommand
     */
    private void setCommandRelation(Block block, TransformedData tf,
        ElemCommand eleCmd, SourceCommand srcCommand)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // The command's slot is the rule's sequence ID within this block; it is recorded before
        // and after conversion, the second time also per block ID.
        int index = eleCmd.getSequenceIDByBlock(block.getBlockID());
        srcCommand.setTransformedIndex(index);
        judgeCommand(block, tf, eleCmd, index, srcCommand);
        // 保存实际转换索引
        srcCommand.setActualInde(index);
        srcCommand.getActualIndexMap().put(block.getBlockID(), index);
        srcCommand.setCommandTransform(CommandTransform.Normal);
        // Commands marked successful here are the pool convertCondition later matches its
        // conditions against.
        tf.getSuccessSource().add(srcCommand.getCommand());
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 判断命令的处理方法
     * @param block
     * @param tf
     * @param cmd
     * @param index
     * @param srcCommand
     */
    private void judgeCommand(Block block, TransformedData tf,
        ElemCommand cmd, int index, SourceCommand srcCommand)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (cmd == null)
        {
            return;
        }
        String[] oldArray = block.getDestCommands().get(index);// 可能为空
        String[] newArray = cmd.getConvertedValue(srcCommand.getCommand());
        if (cmd.getViewByBlockID(block.getBlockID()).isSimpleMerge())
        {
            convertSimpleMerge(block, index, oldArray, newArray);
        }
        else if (cmd.getViewByBlockID(block.getBlockID()).isAppend())
        {
            convertAppend(block, index, oldArray, newArray);
        }
        else if (cmd.getViewByBlockID(block.getBlockID()).isMergerSvr())
        {
            // BlockID与SequenceID拼接作为键
            String sequenceId = String.valueOf(block.getBlockID()) + cmd.getSequenceIDByBlock(block.getBlockID());
            tf.getMergeSvr().put(Integer.parseInt(sequenceId), newArray);
        }
        else if (cmd.getViewByBlockID(block.getBlockID()).isMergerClient())
        {
            convertClientMerge(block, tf, cmd, index, srcCommand);
        }
        // "参数化特性表功能的处理"
        else if (cmd.getViewByBlockID(block.getBlockID()).isParamProp())
        {
            ParameterMerge pm = tf.getMerge().get(cmd.getViewByBlockID(block.getBlockID()).getParamID());
            if (pm == null)
            {
                pm = new ParameterMerge();
                tf.getMerge().put(cmd.getViewByBlockID(block.getBlockID()).getParamID(), pm);
            }
            // The key is the trimmed first line already stored at this index; that stored output
            // is removed and the new lines are filed under the key in the ParameterMerge for the
            // view's paramID, which convertParamMerge reads later. Without earlier output only the
            // empty ParameterMerge is created.
            if (oldArray != null && oldArray.length > 0)
            {
                String key = oldArray[0].trim();// 获取源配置中key值
                block.getDestCommands().remove(index);
                pm.getMerge().put(key, newArray);
            }
        }
        // 参数化命令的处理
        else if (cmd.getViewByBlockID(block.getBlockID()).isParamClient())
        {
            convertParamMerge(block, tf, cmd, index, newArray);
        }
        else if (cmd.getViewByBlockID(block.getBlockID()).isDificultMerge())
        {
            convertDificultMerge(block, cmd, index, srcCommand, newArray);
        }
        // 需放在isSimpleMerge()判断之后
        else if (cmd.getViewByBlockID(block.getBlockID()).isCommentMerge())
        {
            convertCommentMerge(block, index, oldArray, newArray);
        }
        else if (cmd.getViewByBlockID(block.getBlockID()).isMultiMerge())
        {
            processMultiMerge(block, cmd, index, oldArray, newArray);
        }
        else if (cmd.getViewByBlockID(block.getBlockID()).isBelow())
        {
            processBelow(tf, block, index, newArray);
        }
        else if (cmd.getViewByBlockID(block.getBlockID()).isAbove())
        {
            processAbove(block, index, oldArray, newArray);
        }
        else
        {
            //普通命令将转换结果保存到Block中
            convertGeneral(block, cmd, index, newArray);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * Puts the new lines in front of those already stored at the index, replacing each placeholder
     * with the block's current index. Example: old {"a"} and new {"x [replace]"} with index "5"
     * give {"x 5", "a"}. newArray is changed in place, and nothing is stored if either array is
     * null.
     */
    private void processAbove(Block block, int index, String[] oldArray,
        String[] newArray)
    {
        // 将指定配置数据固定添加到当前配置的前面
        
        if (newArray == null || oldArray == null)
        {
            return;
        }
        List<String> tmpList = new ArrayList<String>();
        tmpList.addAll(Arrays.asList(oldArray));
        int length = newArray.length;
        for (int i = 0; i < length; i++)
        {// 获取排序项索引
            if (newArray[i].contains(REPLACE))
            {
                newArray[i] = newArray[i].replace(REPLACE, block.getCurrentIndex());
            }
        }
        tmpList.addAll(0, Arrays.asList(newArray));
        String[] tmpStr = new String[tmpList.size()];
        tmpList.toArray(tmpStr);
        block.getDestCommands().put(index, tmpStr);
    }
    
    private void processBelow(TransformedData tf, Block block, int index,
        String[] newArray)
    {
        // Needs at least two lines; the last must be "<number> <command>". It is dropped from the
        // stored output, and the command text, keeping its leading space, is appended to an
        // earlier block. With only one line nothing is stored at all.
        int length = newArray.length - 1;
        if (length >= 1)
        {
            String tmp = newArray[length];// [sequenceId{SPACE}cmd]
            int sequenceID = Integer.parseInt(tmp.substring(0, tmp.indexOf(" ")));
            String addCmd = tmp.substring(tmp.indexOf(" "));
            String[] tmpArray = new String[length];
            System.arraycopy(newArray, 0, tmpArray, 0, length);
            block.getDestCommands().put(index, tmpArray);
            // The number is used as a key into tf's block map; only a LogicalBlock with children
            // is changed, and only the entry its last child's output map yields last, skipped when
            // that key is 0.
            Block existBlock = tf.getBlocks().get(Integer.valueOf(sequenceID));
            if (existBlock != null && existBlock instanceof LogicalBlock)
            {
                LogicalBlock logic = (LogicalBlock)existBlock;
                if (!logic.getLogics().isEmpty())
                {
                    Map<Integer, String[]> items = logic.getLogics().get(
                        logic.getLogics().size() - 1).getDestCommands();
                    int id = 0;
                    String[] cmds = null;
                    for (Iterator<Integer> it = items.keySet().iterator(); it.hasNext();)
                    {
                        id = it.next();
                        cmds = items.get(id);
                    }
                    if (cmds != null && id != 0)
                    {
                        String[] newCmds = new String[cmds.length + 1];
                        System.arraycopy(cmds, 0, newCmds, 0, cmds.length);
                        newCmds[cmds.length] = addCmd;
                        items.put(id, newCmds);
                    }
                }
            }
        }
    }
    
    /**
     * Fills the first empty line of the stored output with the new lines followed by "#"; later
     * empty lines and all other lines stay as they are. Nothing is stored when there is no earlier
     * output.
     */
    private void processMultiMerge(Block block, ElemCommand cmd, int index,
        String[] oldArray, String[] newArray)
    {
        List<String> items = new ArrayList<String>();
        boolean haveParam = false;
        if (oldArray != null)
        {
            for (String s : oldArray)
            {
                if (s.isEmpty() && !haveParam)
                {
                    if (cmd.getViewByBlockID(block.getBlockID()).isDivide() && newArray.length == 1)
                    {
                        String checkChar = cmd.getValue().replace("@param", "");
                        String[] subStr = newArray[0].split(checkChar);
                        if (subStr.length > 1)
                        {
                            String[] ips = subStr[1].split(" ");
                            for (String ip : ips)
                            {
                                items.add(checkChar + ip);
                            }
                        }
                    }
                    else
                    {
                        items.addAll(Arrays.asList(newArray));
                    }
                    items.add("#");
                    haveParam = true;
                }
                else
                {
                    items.add(s);
                }
            }
            String[] array = new String[items.size()];
            block.getDestCommands().put(index, items.toArray(array));
        }
    }
    
    /**
     * 注释类合并
     * @param block
     * @param index
     * @param oldArray
     * @param newArray
     */
    private void convertCommentMerge(Block block, int index,
        String[] oldArray, String[] newArray)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (oldArray != null && 1 == oldArray.length && newArray != null
            && 1 == newArray.length)
        {
            newArray[0] = (char)27 + "" + (char)25 + newArray[0].trim();
            oldArray[0] = oldArray[0].substring(0, oldArray[0].lastIndexOf('\"')) + newArray[0] + "\"";
            block.getDestCommands().put(index, oldArray);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 处理参数合并命令
     * @param block
     * @param tf
     * @param eleCmd
     * @param index
     * @param newArray
     */
    private void convertParamMerge(Block block, TransformedData tf,
        ElemCommand eleCmd, int index, String[] newArray)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (newArray != null && newArray.length > 1)
        {
            ParameterMerge pm = tf.getMerge().get(eleCmd.getViewByBlockID(block.getBlockID()).getParamID());
            if (pm != null)
            {
                // 重复项中的参数合并
                if (pm.getMerge().size() != 0)
                {
                    String[] str = pm.getMerge().get(newArray[0].trim());
                    String[] newStr = new String[1];
                    newStr[0] = str[0].replace(COMMAND_MERGE, newArray[1]).trim();
                    block.getDestCommands().put(index, newStr);
                }
            }
            
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 处理追加类型命令
     * @param block
     * @param index
     * @param oldArray
     * @param newArray
     */
    private void convertAppend(Block block, int index, String[] oldArray,
        String[] newArray)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (newArray != null && oldArray != null)
        {
            for (int i = 0; i < newArray.length; i++)
            {
                for (String s2 : oldArray)
                {
                    if (newArray[i].contains(REPLACE))
                    {
                        newArray[i] = newArray[i].replace(REPLACE, s2);
                    }
                }
            }
            block.getDestCommands().put(index, newArray);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 处理简单合并命令
     * @param block
     * @param index
     * @param oldSrc
     * @param newSrc
     */
    private void convertSimpleMerge(Block block, int index,
        String[] oldSrc, String[] newSrc)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        StringBuffer mergedStr = new StringBuffer();
        for (String str : oldSrc)
        {
            mergedStr.append(str.replace(DOUBLR_SPACE, COMMAND_PARAM)).append(SPLIT_CHAR);
        }
        String[] oldStr = mergedStr.substring(0, mergedStr.length() - 1).split(COMMAND_PARAM);
        int length = oldStr.length - 1;
        StringBuffer newStr = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            newStr.append(oldStr[i]).append(newSrc[i]);
        }
        newStr.append(oldStr[length]);
        block.getDestCommands().put(index,
            newStr.toString().split(String.valueOf(SPLIT_CHAR)));
        
        LogManager.recordLog(LogType.info, "method leave!");
    }

    /**
     * 处理IP地址合并命令
     * 
     * @param block
     * @param eleCmd
     * @param index
     * @param command
     * @param newArray
     */
    private void convertDificultMerge(Block block, ElemCommand eleCmd,
        int index, SourceCommand command, String[] newArray)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (block.getDestCommands().containsKey(index))
        {
            mergeCommandByParam(block, eleCmd, index, command);
        }
        else
        {
            block.getDestCommands().put(index, newArray);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    private void mergeCommandByParam(Block block, ElemCommand eleCmd,
        int index, SourceCommand command)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        List<Parameter> paramList = eleCmd.getAllParameters(command.getCommand());
        if (1 == paramList.size())
        {
            String param = eleCmd.getValue().replace("@param", "");
            String tempValue = block.getDestCommands().get(index)[0];
            List<String> existValue = Arrays.asList(tempValue.split(param)[1].split(" "));
            String value = paramList.get(0).getTransformedValue().get(0);
            if (value == null)
            {
                return;
            }
            List<String> newValue = Arrays.asList(value.split(" "));
            List<String> mergeValue = new ArrayList<String>();
            for (String v : newValue)
            {
                if (!existValue.contains(v))
                {
                    if (existValue.size() < eleCmd.getViewByBlockID(block.getBlockID()).getMaxCount())
                    {
                        mergeValue.add(v);
                    }
                }
            }
            mergeValue.addAll(existValue);
            StringBuffer newCommand = new StringBuffer();
            for (String v : mergeValue)
            {
                newCommand.append(v).append(' ');
            }
            String[] nc = new String[1];
            nc[0] = param + newCommand.toString().trim();
            block.getDestCommands().put(index, nc);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 处理服务器转换的命令行的合并
     * 
     * @param block
     * @param tf
     * @param eleCmd
     * @param index
     * @param command
     */
    private void convertClientMerge(Block block, TransformedData tf,
        ElemCommand eleCmd, int index, SourceCommand command)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // BlockID与SequenceID拼接作为键
        String serverID = String.valueOf(block.getBlockID())
            + eleCmd.getSequenceIDByBlock(block.getBlockID());
        String[] str = tf.getMergeSvr().get(Integer.parseInt(serverID));
        if (str != null)
        {// 转换成功才进
            StringBuffer mergedStr = new StringBuffer();
            for (String s : str)
            {
                mergedStr.append(s.replace(DOUBLR_SPACE, COMMAND_PARAM)).append(SPLIT_CHAR);
            }
            // 临时替换命令模板进行转换，之后恢复
            String sourceCmd = eleCmd.getValue();
            eleCmd.setValue(mergedStr.substring(0, mergedStr.length() - 1));
            block.getDestCommands().put(index, eleCmd.getConvertedValue(command.getCommand()));
            eleCmd.setValue(sourceCmd);
        }
        else
        {
            block.getDestCommands().put(index, eleCmd.getConvertedValue(command.getCommand()));
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }

    /**
     * 将所有命令行转换结果保存到Block块中
     * @param block 当前Block块
     * @param eleCmd 命令转换规则
     * @param index 当前命令的索引位置
     * @param newCommand 命令转换结果
     */
    private void convertGeneral(Block block, ElemCommand eleCmd, int index, String[] newCommand)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // 10和以上才拆分
        //当前命令支持命令拆分 && 当前命令的参数数据量超过10个
        if (eleCmd.getName().contains("(r"))
        {
            //split命令分割符号
            String[] paramPos = eleCmd.getValue().split(";");
            int len = paramPos.length;
            //根据当前命令中参数标记个数进行切分转换保存结果
            List<String> cmds = new ArrayList<String>();
            for (int i = 0; i < len; i++)
            {
                if (paramPos[i].contains("@param")
                    && paramPos[i].indexOf("@param") == paramPos[i].length()
                        - 6)
                {
                    String[] ips = newCommand[i].split(paramPos[i].replace("@param", ""))[1].split(" ");
                    int count = ips.length;//传入的参数长度
                    if (10 < count)
                    {
                        divideCmdByParam(paramPos, cmds, ips, i, count);
                    }
                    else
                    {
                        cmds.add(newCommand[i]);
                    }
                }
                else
                {
                    cmds.add(newCommand[i]);
                }
            }
            String[] array = new String[cmds.size()];
            //将转换结果保存到Block中
            block.getDestCommands().put(index, cmds.toArray(array));
        }
        else
        {
            block.getDestCommands().put(index, newCommand);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 将当前过长的命令进行拆分,分开增加
     * @param values
     * @param cmds
     * @param ips
     * @param current
     * @param count
     */
    private void divideCmdByParam(String[] values, List<String> cmds,
        String[] ips, int current, int count)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        
        // 拆分
        int paramMaxCount = 10;
        StringBuffer ips1 = new StringBuffer();
        StringBuffer ips2 = new StringBuffer();
        for (int j = 0; j < count; j++)
        {
            if (j < paramMaxCount)
            {
                ips1.append(ips[j]).append(' ');
            }
            else
            {
                ips2.append(ips[j]).append(' ');
            }
        }
        if (ips2.toString().startsWith("to"))
        {
            String lastIPForPre = ips1.toString().split(" ")[paramMaxCount - 1];
            String[] preIPS = ips1.toString().split(" ");
            StringBuffer ips1Pre = new StringBuffer();
            int len = preIPS.length - 1;
            for (int z = 0; z < len; z++)
            {
                ips1Pre.append(preIPS[z]).append(' ');
            }
            cmds.add(values[current].replace("@param", ips1Pre));
            cmds.add(values[current].replace("@param",
                lastIPForPre + " " + ips2.toString()));
        }
        else
        {
            cmds.add(values[current].replace("@param", ips1.toString()));
            cmds.add(values[current].replace("@param", ips2.toString()));
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 条件化命令增加，源配置数据经过转换后产生的命令
     * @param object
     * @param tf
     */
    private void convertCondition(ParsingObject object, TransformedData tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // 条件化命令
        List<ElemConditions.Condition> conds = TransformUtility.getInstance().getConditions(object);
        String[] destCommands = null;// 用于保存转换后的目标命令
        int index = -1;
        int sequenceId = -1;
        String srcCmd = "";
        Block conBlock = null;
        ElemCommand eleCmd = null;
        StringBuffer oldCmd = new StringBuffer();
        for (ElemConditions.Condition con : conds)
        {
            // 检查条件
            boolean success = checkCondition(ElemCommand.getProcessedName(con.getCommand()),
                tf.getSuccessSource(), oldCmd);
            // 条件满足序列
            if (success && !con.getExclude() || !success && con.getExclude())
            {
                for (Object c : con.getAction())
                {
                    eleCmd = (ElemCommand)c;
                    eleCmd.setName(con.getCommand());
                    // The shared action rule object is renamed before conversion, so the new name
                    // stays on it afterwards.
                    destCommands = eleCmd.getConvertedValue(oldCmd.toString());
                    sequenceId = Integer.parseInt(eleCmd.getView().get(0).getSequenceID());
                    index = Integer.parseInt(eleCmd.getView().get(0).getBlockID());
                    srcCmd = eleCmd.getView().get(0).getName();
                    if (tf.getBlocks().containsKey(index))
                    {
                        // 同一条条件化命令对应多条目标命令
                        tf.getBlocks().get(index).getDestCommands().put(sequenceId, destCommands);
                    }
                    else
                    {
                        conBlock = new Block();
                        // 添加条件化新增命令
                        conBlock.setBlockID(index);
                        conBlock.setViewName(srcCmd);
                        SourceCommand sc = new SourceCommand();
                        sc.setCommand(con.getCommand());
                        conBlock.getSrcCommands().add(sc);
                        conBlock.getDestCommands().put(sequenceId, destCommands);
                        tf.getBlocks().put(index, conBlock);
                    }
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 根据传入的条件命令返回源配置中命令
     * 
     * @param condition
     * @param source
     * @param cmdBuffer
     * @return
     */
    private boolean checkCondition(String condition, List<String> source,
        StringBuffer cmdBuffer)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean success = false;
        Pattern p = Pattern.compile(condition, Pattern.CASE_INSENSITIVE);
        for (String s : source)
        {
            if (p.matcher(s).matches())
            {
                cmdBuffer.delete(0, cmdBuffer.length());// 清除内容
                cmdBuffer.append(s);
                success = true;
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return success;
    }
    
    /**
     * 根据传入的条件命令返回源配置中命令
     * 
     * @param condition
     * @param source
     * @param cmdBuffer
     * @return
     */
    public boolean checkCondition(String condition, String[] source,
        StringBuffer cmdBuffer)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean success = false;
        Pattern p = Pattern.compile(condition, Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < source.length; i++)
        {
            if (p.matcher(source[i]).matches())
            {
                if (source[i].split(" ").length == condition.split(" ").length)
                {
                    cmdBuffer.delete(0, cmdBuffer.length());// 清除内容
                    cmdBuffer.append(source[i]);
                    success = true;
                    break;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return success;
    }
    
    /**
     * 执行自定义规则处理并保存结果文件
     * @param object
     * @param trsnsformedList
     */
    private void convertCustomizeRule(ParsingObject object,
        List<TransformedObject> trsnsformedList)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        for (TransformedObject tf : trsnsformedList)
        {
            Customize.getInstance().ruleProcess(object, tf.getSourceConfig().getPath(), tf);
            addDirectoryFile(object, tf.getSourceConfig(), tf);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * Returns the current sorted lines, each followed by the platform line separator, or an empty
     * string when there are none.
     */
    public String getCustomizeResult(TransformedObject tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        String result = "";
        StringBuffer resultBuf = new StringBuffer();
        //获取当前状态的命令集合
        String[] sortedItems = tf.getSortedItems();
        if (sortedItems != null)
        {
            for (String item : sortedItems)
            {
                resultBuf.append(item).append(Utility.LINE_SEPR);
            }
        }
        result = resultBuf.toString();
        LogManager.recordLog(LogType.info, "method leave!");
        return result;
    }
    
    private void addVersion(ParsingObject object, TransformedData tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        String[] versionStr = new String[1];
        // The version line always overwrites the version slot; a missing version block is created
        // and stored only under the map key, without setting its own block ID.
        versionStr[0] = "!Software Version " + object.getInfo().getDestVersion();
        if (tf.getBlocks().containsKey(ParameterInfo.BLOCK_VER))
        {
            tf.getBlocks().get(ParameterInfo.BLOCK_VER).getDestCommands().put(
                ParameterInfo.SEQ_VER, versionStr);
        }
        else
        {
            Block block = new Block();
            block.getDestCommands().put(ParameterInfo.SEQ_VER, versionStr);
            tf.getBlocks().put(ParameterInfo.BLOCK_VER, block);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 设置转换结果并保存目标文件
     * @param object
     * @param filePath
     * @param tf
     */
    private void saveResult(ParsingObject object, File filePath, TransformedObject tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // 将不支持命令视为转换失败，设置转换结果
        if ((!tf.getFailedItems().isEmpty() || !tf.getUnsuppSource().isEmpty())
            && TransformResult.Successful.equals(tf.getTransformResult()))
        {
            tf.setTransformResult(TransformResult.Fail);
        }
        tf.setInfo(object.getInfo());
        // 自定义处理结果不需要本地保存
        if (TransformType.BatchDirectly.equals(TransformedObject.getType()))
        {
            addDirectoryFile(object, filePath, tf);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    private void addDirectoryFile(ParsingObject object, File filePath,
        TransformedObject tf)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        //将命令以当前状态排序
        String[] sortedItems = tf.getSortedItems();
        // Nothing is written when there are no lines. The target path is the target directory plus
        // the file's path relative to the source directory, and it is recorded both in the
        // ParsingObject's output list and on the result.
        if (sortedItems != null && sortedItems.length > 0)
        {
            String relativePath = PathManager.extractName(object.getSourceDirectory().getAbsolutePath(),
                filePath);
            File targetFilePath = new File(object.getTargetDirectory().getPath() + relativePath);
            StringToFile.strToFile(sortedItems, targetFilePath);
            object.getDestDirectory().add(targetFilePath);
            tf.setTargetFile(targetFilePath);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
}
