package com.huawei.enterprise.nmt.as.transform;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedData;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.rule.DeviceType;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemCommand;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemConditions;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemTransform;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemView;
import com.huawei.enterprise.nmt.as.api.model.rule.ObjectFactory;
import com.huawei.enterprise.nmt.as.api.model.rule.Parameter;
import com.huawei.enterprise.nmt.as.api.model.rule.Transforms;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.parse.cfg.CheckCfgFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * 
 * Helper used to look up the transformation rules matching source commands
 * 
 *
 */
public class TransformUtility {
    private Transforms          transforms    = null;
    /** Instancement of single TransformUtility Object */
    private static TransformUtility transformUtil = null;

    /** Class used to judge the properties of commands */
    private PropertyJudge propertyJudge = null;

    /**
     * TransformUtility Simple Factory
     * 
     * @return Instancement of single TransformUtility Object
     */
    public static synchronized TransformUtility getInstance() {
        // Lazily creates the single shared instance; the method is synchronized so concurrent
        // first calls cannot create two instances.
        if (transformUtil == null) {
            transformUtil = new TransformUtility();
        }
        return transformUtil;
    }

    /**
     * Set the transformation state of the target
     * 
     * @param transformedData Inner model of target after transformation
     * @param blocks List of blocks parsed from source
     */
    public void setTransformResult(TransformedData transformedData, List<Block> blocks) {
        LogManager.recordLog(LogType.info, "method enter!");
        transformedData.setTransformResult(ParameterInfo.TransformResult.Successful);

        for (Block block : blocks) {
            List<SourceCommand> sourceCommands = block.getSrcCommands();

            for (SourceCommand sourceCommand : sourceCommands) {
                // One aborted command anywhere marks the whole result as Fail. The outer check
                // stops the scan at the first failing block.
                if (ParameterInfo.CommandTransform.Abort == sourceCommand.getCommandTransform()) {
                    transformedData.setTransformResult(ParameterInfo.TransformResult.Fail);
                    break;
                }
            }
            if (ParameterInfo.TransformResult.Fail.equals(transformedData.getTransformResult())) {
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }

    /**
     * Get a list of command items which parse failed
     * 
     * @param blocks List of blocks parsed from source
     * @return String array of command items which parse failed
     */
    public String[] getFailedItems(List<Block> blocks) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<String> temp = new ArrayList<String>();
        for (Block block : blocks) {
            List<SourceCommand> sourceCommands = block.getSrcCommands();

            for (SourceCommand sourceCommand : sourceCommands) {
                if (ParameterInfo.CommandTransform.Abort == sourceCommand.getCommandTransform()) {
                    temp.add(sourceCommand.getCommand());
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return temp.toArray(new String[temp.size()]);
    }

    /**
     * Get the interface view flag of single command item
     * 
     * @param pasrsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @return Whether the view is interface
     */
    public boolean isInterface(ParsingObject pasrsingObject, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean isInterface = false;
        // Only the first command decides the result, which is true when it begins with "interface"
        // in any case. An empty block is never an interface.
        if (block.getSrcCommands().size() > 0) {
            Pattern p = Pattern.compile("interface.*", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(block.getSrcCommands().get(0).getCommand());
            isInterface = m.matches();
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return isInterface;
    }

    /**
     * Set the view name of block
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @param transformedObject Device target configuration list parsed data
     * @return Whether set success
     */
    public boolean setBlockIDViewName(ParsingObject parsingObject, Block block,
            TransformedObject transformedObject) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean isSetSuccess = false;
        boolean isFlag = false;
        String key = null;
        List<SourceCommand> list = null;
        List<Parameter> parameters = null;
        for (SourceCommand sourceCommand : block.getSrcCommands()) {
            ElemCommand elemCommand = getCommand(parsingObject, sourceCommand, block);
            block.getRules().put(sourceCommand.getCommand(), elemCommand);
            // The matched rule, or null, is recorded for every command before discarded or
            // unmatched commands are skipped, so later lookups through getRules see every command.
            if (elemCommand == null || elemCommand.getView().get(0).isDiscard()) {
                continue;
            }

            ElemView view = elemCommand.getView().get(0);
            // Commands whose view names a jython key are grouped by that key in the target's
            // pyMap. Their parameters and owning block are stored per command, and these commands
            // never set the block ID or view name.
            if (transformedObject != null) {
                key = view.getJython();
                if (!StringUtil.isEmpty(key)) {
                    list = transformedObject.getPyMap().get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(sourceCommand);
                    transformedObject.getPyMap().put(key, list);
                    parameters = elemCommand.getAllParameters(sourceCommand.getCommand());
                    transformedObject.getPyParamMap().put(sourceCommand, parameters);
                    transformedObject.getPyBlockMap().put(sourceCommand, block);
                    isSetSuccess = true;
                    continue;
                }
            }
            // A view with an empty block ID still counts as success but leaves the block ID and
            // view name unchanged.
            if (view.getBlockID().isEmpty()) {
                isSetSuccess = true;
                continue;
            }

            // The first view with a block ID sets the block ID and view name. A later view fills
            // them only if the view name is still empty. A repeat view overwrites them and stops
            // any further changes. Integer.parseInt throws if the block ID is not numeric.
            if (!isFlag) {
                if (!isSetSuccess) {
                    block.setBlockID(Integer.parseInt(view.getBlockID()));
                    block.setViewName(view.getName());
                }
                if (isSetSuccess) {
                    if (block.getViewName().isEmpty()) {
                        block.setBlockID(Integer.parseInt(view.getBlockID()));
                        block.setViewName(view.getName());
                    }
                }
                if (view.isRepeat()) {
                    block.setBlockID(Integer.parseInt(view.getBlockID()));
                    block.setViewName(view.getName());
                    isFlag = true;
                }
                isSetSuccess = true;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return isSetSuccess;
    }

    /**
     * Get the subblock flag of single command item
     * 
     * @param sourceCommand Device source configuration item
     * @return Whether this command item is a manditory child commands
     */
    public boolean isSub(SourceCommand sourceCommand) {
        return this.getPropertyJudge().isSub(sourceCommand.getCommand());
    }

    /**
     * Check whether the block contains a manditory child command
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @return Whether there is sub block
     */
    public boolean isSub(ParsingObject parsingObject, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean returnFlag = false;
        if ((block != null) && !block.getSrcCommands().isEmpty()) {
            for (SourceCommand sourceCommand : block.getSrcCommands()) {
                if (isSub(sourceCommand)) {
                    returnFlag = true;
                    break;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return returnFlag;
    }

    /**
     * Get the subblock amount under unique block_ID
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @return The subblock amount under unique block_ID
     */
    public int getSubCount(ParsingObject parsingObject, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        int subCount = 0;
        ElemCommand elemCommand = null;
        if ((block != null) && !block.getSrcCommands().isEmpty()) {
            for (SourceCommand sourceCommand : block.getSrcCommands()) {
                elemCommand = getCommand(parsingObject, sourceCommand);
                // getViewByName is dereferenced directly, so a matched rule with no view of the
                // block's name throws NullPointerException.
                if ((elemCommand != null) && elemCommand.getViewByName(block.getViewName()).isSubblock()) {
                    subCount++;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return subCount;
    }

    /**
     * Get the parent block flag of single command item
     * 
     * @param sourceCommand Device source configuration item
     * @return Whether this command item is a father command
     */
    public boolean isLogic(SourceCommand sourceCommand) {
        return this.getPropertyJudge().isLogical(sourceCommand.getCommand());
    }

    /**
     * Check whether the block contains a parent command which includes child block
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @return Whether there is a parent command in the block
     */
    public boolean isLogic(ParsingObject parsingObject, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean returnFlag = false;
        if ((block != null) && !block.getSrcCommands().isEmpty()) {
            for (SourceCommand sourceCommand : block.getSrcCommands()) {
                if (isLogic(sourceCommand)) {
                    returnFlag = true;
                    break;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return returnFlag;
    }

    /**
     * Get the father command amount under unique block_ID
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @return The father count under unique block_ID
     */
    public int getLogicCount(ParsingObject parsingObject, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        int logicCount = 0;
        ElemCommand elemCommand = null;
        if ((block != null) && !block.getSrcCommands().isEmpty()) {
            for (SourceCommand sourceCommand : block.getSrcCommands()) {
                elemCommand = getCommand(parsingObject, sourceCommand);
                if ((elemCommand != null) && elemCommand.getViewByName(block.getViewName()).isParent()) {
                    logicCount++;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return logicCount;
    }

    /**
     * Get the reapter command item of single command item
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param sourceCommand Device source configuration item
     * @param viewName point to view name
     * @return Whether this command item is a reapter command
     */
    public boolean isReapter(ParsingObject parsingObject, SourceCommand sourceCommand, String viewName) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemCommand elemCommand = null;
        boolean flag = false;
        elemCommand = getCommand(parsingObject, sourceCommand);
        if ((elemCommand != null) && elemCommand.getViewByName(viewName).isRepeat()) {
            flag = true;
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return flag;
    }

    /**
     * Check whether the block contains a reapter command item
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @return Whether there is reapter block
     */
    public boolean isReapter(ParsingObject parsingObject, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean returnFlag = false;
        if ((block != null) && !block.getSrcCommands().isEmpty()) {
            for (SourceCommand sourceCommand : block.getSrcCommands()) {
                if (isReapter(parsingObject, sourceCommand, block.getViewName())) {
                    returnFlag = true;
                    break;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return returnFlag;
    }

    /**
     * Get the reapter command amount under unique block_ID
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param block Single command item block
     * @return The reapter count under unique block_ID
     */
    public int getReapterCount(ParsingObject parsingObject, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        int reapterCount = 0;
        ElemCommand elemCommand = null;
        if ((block != null) && !block.getSrcCommands().isEmpty()) {
            for (SourceCommand sourceCommand : block.getSrcCommands()) {
                elemCommand = getCommand(parsingObject, sourceCommand);
                if ((elemCommand != null) && elemCommand.getViewByName(block.getViewName()).isRepeat()) {
                    reapterCount++;
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return reapterCount;
    }

    /**
     * Get the command object
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param sourceCommand Device source configuration item
     * @return The command object of the source command in the parsing file
     */
    public ElemCommand getCommand(ParsingObject parsingObject, SourceCommand sourceCommand) {
        return getCommand(parsingObject, sourceCommand, null);
    }

    /**
     * Get the command object
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param sourceCommand Device source configuration item
     * @param block Single command item block
     * @return The configuration item object of the source command in the parsing file
     */
    public ElemCommand getCommand(ParsingObject parsingObject, SourceCommand sourceCommand, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemCommand elemCommand = null;
        ElemTransform elemTransform = null;
        List<ElemTransform> elemTransforms = null;
        elemTransforms = getCommandsInTransforms(parsingObject, sourceCommand, block);
        if (!(elemTransforms == null || elemTransforms.isEmpty())) {
            elemTransform = getSuitableTransform(elemTransforms);
            if (elemTransform != null) {
                elemCommand = elemTransform.getCommand().get(0);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return elemCommand;
    }

    /**
     * Get the command object for the most suitable transformation
     * 
     * @param elemTransforms Candidate transformations; the one with the lowest default number wins
     * @return Device view configuration item
     */
    private ElemTransform getSuitableTransform(List<ElemTransform> elemTransforms) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemTransform elemTransform = null;
        if (!(elemTransforms == null || elemTransforms.isEmpty())) {
            elemTransform = elemTransforms.get(0);
            // The candidate with the strictly lowest default number wins. Ties keep the earliest
            // in list order, which follows rule-file and transformation order.
            int defaultNo = elemTransforms.get(0).getDefaultNo();
            int size = elemTransforms.size();
            for (int i = 1; i < size; i++) {
                if (elemTransforms.get(i).getDefaultNo() < defaultNo) {
                    defaultNo = elemTransforms.get(i).getDefaultNo();
                    elemTransform = elemTransforms.get(i);
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return elemTransform;
    }

    /**
     * Get the object list of suitable command
     * 
     * @param parsingObject The parsed data of device source configuration list
     * @param sourceCommand Device source configuration item
     * @param block Single command item block
     * @return Device view configuration item list
     */
    private List<ElemTransform> getCommandsInTransforms(ParsingObject parsingObject,
            SourceCommand sourceCommand, Block block) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemTransform elemTransform = null;
        List<ElemTransform> listElem = new ArrayList<ElemTransform>();
        List<ElemTransform> suitableTransforms = null;
        TransformInfo info = parsingObject.getInfo();
        suitableTransforms = getSuitableTransforms(info);
        if (suitableTransforms != null) {
            for (ElemTransform et : suitableTransforms) {
                elemTransform = processOneTransform(sourceCommand, block, et);
                if (elemTransform != null) {
                    insertOneTransform(sourceCommand.getCommand(), listElem, elemTransform);
                }
            }
        }

        LogManager.recordLog(LogType.info, "method leave!");
        return listElem;
    }

    /**
     * Get maximum matching config file marks from the list according to the rules of judgment
     * 
     * @param sourceCommand Device source configuration item
     * @param block Single command item block
     * @param elemTransform transform object
     * @return Device view configuration item
     */
    private ElemTransform processOneTransform(SourceCommand sourceCommand, Block block,
            ElemTransform elemTransform) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemTransform resultElemTrans = null;
        for (ElemCommand elemCommand : elemTransform.getCommand()) {
            String processedName = elemCommand.getProcessedName();
            // A pattern that starts with ".* " has the space after the wildcard removed, so ".*
            // shutdown" becomes ".*shutdown". The command then also matches when nothing precedes
            // the keyword, not only when a leading word and a space do.
            if (processedName.startsWith(".* ")) {
                processedName = processedName.replaceFirst("[.][*] ", ".*");
            }
            Pattern p = Pattern.compile(processedName, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(sourceCommand.getCommand());
            if (m.matches()) {
                String srcCommand = sourceCommand.getCommand();
                // getRule is called only for its effect on elemCommand, before getActualName is
                // read. Keep this order if the next lines are changed.
                elemCommand.getRule(srcCommand);
                if (elemCommand.getActualName().contains("(r") || ingoreSpace(new ElemTransform(elemTransform, elemCommand))) {
                    resultElemTrans = getSutableCommand(block, elemTransform, resultElemTrans, elemCommand);
                    continue;
                }
                if (srcCommand.split(" ").length != elemCommand.getActualName().split(" ").length) {
                    continue;
                }
                resultElemTrans = getSutableCommand(block, elemTransform, resultElemTrans, elemCommand);
            }
        }
        // This second pass runs only if no rule matched in the first. It uses the unmodified
        // processed name and accepts only views flagged anyplace, so it is a fallback for commands
        // that can appear in any view.
        if (resultElemTrans == null) {
            for (ElemCommand elemCommand : elemTransform.getCommand()) {
                Pattern p = Pattern.compile(elemCommand.getProcessedName(), Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(sourceCommand.getCommand());
                if (m.matches()) {
                    if (elemCommand.getActualName().contains("(r")
                            || ingoreSpace(new ElemTransform(elemTransform, elemCommand))) {
                        resultElemTrans = getSuitableAnyplaceCommand(elemTransform, resultElemTrans, elemCommand);
                        continue;
                    }
                    if (sourceCommand.getCommand().split(" ").length != elemCommand.getActualName().split(" ").length) {
                        continue;
                    }
                    resultElemTrans = getSuitableAnyplaceCommand(elemTransform, resultElemTrans, elemCommand);
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return resultElemTrans;
    }

    /**
     * Get maximum matching view rule items from the All places view matching process
     * 
     * @param elemTransform transform object
     * @param resultElem Device view configuration item
     * @return Device view configuration item
     */
    private ElemTransform getSuitableAnyplaceCommand(ElemTransform elemTransform,
            ElemTransform resultElem, ElemCommand elemCommand) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemTransform resultElemTrans = resultElem;
        ElemView elemView = elemCommand.getView().get(0);

        // isAnyplace returns a Boolean that may be null; null is treated as not anyplace instead
        // of being unboxed.
        if ((elemView != null) && (elemView.isAnyplace() != null) && elemView.isAnyplace()) {
            if (resultElemTrans == null) {
                resultElemTrans = new ElemTransform(elemTransform, elemCommand);
            } else {
                String parmsModel = elemCommand.getParamsModel().toString();
                String parmsModel2 = resultElemTrans.getCommand().get(0).getParamsModel().toString();
                // Among several matches, the candidate with the longer parameter-model string
                // wins. On a tie, the one with more parameter objects wins; if both are equal, the
                // earlier candidate stays.
                if (parmsModel.length() > parmsModel2.length()) {
                    resultElemTrans = new ElemTransform(elemTransform, elemCommand);
                } else {
                    if (parmsModel.length() == parmsModel2.length()
                            && elemCommand.getParameterObjects().size() > resultElemTrans.getCommand().get(0)
                            .getParameterObjects().size()) {
                        resultElemTrans = new ElemTransform(elemTransform, elemCommand);
                    }
                }
            }

        }
        LogManager.recordLog(LogType.info, "method leave!");
        return resultElemTrans;
    }

    /**
     * Get maximum matching view rule items from the view matching process
     * 
     * @param block Single command item block
     * @param elemTransform transform object
     * @param resultElem Device view configuration item
     * @return Device view configuration item
     */
    private ElemTransform getSutableCommand(Block block, ElemTransform elemTransform,
            ElemTransform resultElem, ElemCommand elemCommand) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemTransform resultElemTrans = resultElem;
        // The first match is always kept. A later match can replace it only if its block ID fits
        // the current block. If the current winner does not fit the block, a fitting newcomer
        // replaces it without the specificity comparison.
        if (resultElemTrans == null) {
            resultElemTrans = new ElemTransform(elemTransform, elemCommand);
        } else if (judgeBlock(block, elemCommand)) {
            ElemCommand ec = resultElemTrans.getCommand().get(0);
            if (judgeBlock(block, ec)) {
                String parmsModel = elemCommand.getParamsModel().toString();
                String parmsModel2 = ec.getParamsModel().toString();
                if (parmsModel.length() > parmsModel2.length()) {
                    resultElemTrans = new ElemTransform(elemTransform, elemCommand);
                } else {
                    if (parmsModel.length() == parmsModel2.length()
                            && elemCommand.getParameterObjects().size() > ec.getParameterObjects().size()) {
                        resultElemTrans = new ElemTransform(elemTransform, elemCommand);
                    }
                }
            } else {
                resultElemTrans = new ElemTransform(elemTransform, elemCommand);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return resultElemTrans;
    }

    public PropertyJudge getPropertyJudge() {
        return propertyJudge;
    }

    public void setPropertyJudge(PropertyJudge propertyJudge) {
        this.propertyJudge = propertyJudge;
    }

    private boolean judgeBlock(Block b, ElemCommand ec) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean returnFlag = false;
        // A null block or a block ID of -1 means the block is not yet placed, so every rule counts
        // as fitting. Otherwise at least one view must carry the same block ID, compared as a
        // decimal string, for example block 12 against "12".
        if (b != null && -1 != b.getBlockID()) {
            for (ElemView ev : ec.getView()) {
                if (!ev.getBlockID().isEmpty()) {
                    if (ev.getBlockID().equals("" + b.getBlockID())) {
                        returnFlag = true;
                        break;
                    }
                }
            }
        } else {
            returnFlag = true;
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return returnFlag;
    }

    /**
     * Insert a qualified rule item to a list
     * 
     * @param command Device source configuration item
     * @param listElem Device view configuration item list
     * @param elemTransform transform object
     */
    private void insertOneTransform(String command, List<ElemTransform> listElem, ElemTransform elemTransform) {
        LogManager.recordLog(LogType.info, "method enter!");
        if (elemTransform.getCommand().get(0).getActualName().contains("(r")
                || ingoreSpace(elemTransform)) {
            listElem.add(elemTransform);
        } else {

            // Rules without "(r" and without ignore-space are kept only if the command has no more
            // words than the rule's actual name.
            if (command.split(" ").length <= elemTransform.getCommand().get(0).getActualName()
                    .split(" ").length) {
                listElem.add(elemTransform);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }

    /**
     * Check whether the transform rule ignores spaces
     * 
     * @param elemTransform transform object
     * @return Whether any view of the rule's first command ignores spaces
     */
    private boolean ingoreSpace(ElemTransform elemTransform) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean returnFlag = false;
        for (ElemView ev :  elemTransform.getCommand().get(0).getView()) {
            if (ev.isIgnoreSpace()) {
                returnFlag = true;
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return returnFlag;
    }

    /**
     * Get the qualified rules list
     * 
     * @param transformInfo Single transformation information object
     * @return Device view configuration item list
     */
    public List<ElemTransform> getSuitableTransforms(TransformInfo transformInfo) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<ElemTransform> elemTransformList = new ArrayList<ElemTransform>();
        List<ElemTransform> elemTransformListTest = null;

        // Returns the cached rule tree once loaded; on the first call this also parses every rule
        // XML file and creates the PropertyJudge, so isSub and isLogic depend on this having run
        // at least once.
        transforms = getTransforms();
        if (transforms != null) {
            elemTransformListTest = transforms.getTransform();
            if (elemTransformListTest != null) {
                for (ElemTransform elemTransformTest : elemTransformListTest) {
                    // A rule field equal to "default" (any case) acts as a wildcard for that
                    // field; every other value must match the transformation info
                    // case-insensitively. All six fields must match.
                    if (compareTransform(elemTransformTest.getSrcFactory(), transformInfo.getSrcFactory())
                            && compareTransform(elemTransformTest.getDestFactory(), transformInfo.getDestFactory())
                            && compareTransform(elemTransformTest.getSrcType(), transformInfo.getSrcType())
                            && compareTransform(elemTransformTest.getSrcVersion(), transformInfo.getSrcVersion())
                            && compareTransform(elemTransformTest.getDestType(), transformInfo.getDestType())
                            && compareTransform(elemTransformTest.getDestVersion(), transformInfo.getDestVersion())) {

                        elemTransformList.add(elemTransformTest);
                    }
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return elemTransformList;
    }

    /**
     * Match two strings ignoring case; a rule value of "default" matches anything
     * 
     * @param str1 string 1
     * @param str2 string 2
     * @return Whether two strings match
     */
    public boolean compareTransform(String str1, String str2) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean returnFlag = false;
        // Only str1 is tested for the wildcard, so argument order matters: pass the rule value
        // first and the requested value second. A null str1 that is not "default" throws
        // NullPointerException.
        if ("default".equalsIgnoreCase(str1)) {
            returnFlag = true;
        } else {
            returnFlag = str1.equalsIgnoreCase(str2);
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return returnFlag;
    }

    /**
     * Get a list of configuration file conditions
     * 
     * @param parsingObject Device parsing information object
     * @return Device Predefined Condictions list
     */
    public List<ElemConditions.Condition> getConditions(ParsingObject parsingObject) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<ElemConditions.Condition> conditionList = new ArrayList<ElemConditions.Condition>();
        List<ElemTransform> elemTransformList = getSuitableTransforms(parsingObject.getInfo());
        for (ElemTransform transform : elemTransformList) {
            for (ElemConditions conditions : transform.getConditions()) {
                conditionList.addAll(conditions.getCondition());
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return conditionList;
    }

    /**
     * Get a list of configuration file conditions
     * 
     * @param transformInfo Single transformation information object
     * @param command Device source configuration item
     * @return Device Predefined Condictions list
     */
    public List<ElemConditions.Condition> getConditions(TransformInfo transformInfo, String command) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<ElemConditions.Condition> conditionList = new ArrayList<ElemConditions.Condition>();
        List<ElemTransform> elemTransformList = getSuitableTransforms(transformInfo);
        for (ElemTransform transform : elemTransformList) {
            for (ElemConditions conditions : transform.getConditions()) {
                conditionList.addAll(conditions.getCondition());
            }
        }
        // The command argument is not used, and the result is the same as the ParsingObject
        // overload.
        return conditionList;
    }

    /**
     * Get the list of command rule items matching the destination device
     * 
     * @param transformInfo Single transformation information object
     * @param command Device source configuration item
     * @return Device view configuration item list
     */
    public List<ElemCommand> getCommands(TransformInfo transformInfo, String command) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<ElemCommand> returnList = new ArrayList<ElemCommand>();
        List<ElemTransform> elemTransformList = null;
        List<ElemTransform> listElem = new ArrayList<ElemTransform>();
        List<ElemTransform> listTrans = new ArrayList<ElemTransform>();
        elemTransformList = getSuitableTransforms(transformInfo);
        for (ElemTransform transform : elemTransformList) {
            listTrans = translateTransform(command, transform);
            if (listTrans == null || listTrans.isEmpty()) {
                continue;
            }
            // If a transformation yields more than one match, the search stops. Those matches are
            // returned only when no earlier transformation produced a single match; otherwise the
            // single matches are reduced to the one with the lowest default number.
            if (listTrans.size() > 1) {
                break;
            }
            insertOneTransform(command, listElem, listTrans.get(0));
        }
        if (listElem.isEmpty()) {
            if (listTrans.size() > 1) {
                for (ElemTransform et : listTrans) {
                    returnList.add(et.getCommand().get(0));
                }
            }
        } else {
            ElemTransform et = getSuitableTransform(listElem);
            if (et != null) {
                returnList.add(et.getCommand().get(0));
            }
        }

        LogManager.recordLog(LogType.info, "method leave!");
        return returnList;
    }

    /**
     * Collect the rule commands of one transformation that match the given command text
     */
    private List<ElemTransform> translateTransform(String command, ElemTransform transform) {
        LogManager.recordLog(LogType.info, "method enter!");
        ArrayList<ElemTransform> listTrans = new ArrayList<ElemTransform>();
        for (ElemCommand elemCommand : transform.getCommand()) {
            String processedName = elemCommand.getProcessedName();
            if (processedName.startsWith(".* ")) {
                processedName = processedName.replaceFirst("[.][*] ", ".*");
            }
            elemCommand.getRule(command);
            Pattern p = Pattern.compile(processedName, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(command);
            if (m.matches()) {
                // Rules with "@param" are accepted only when the first parameter's source value
                // taken from the command is not empty. A rule with "@param" and no parameters
                // throws IndexOutOfBoundsException on get(0).
                if (!elemCommand.getActualName().contains("@param")
                        || (elemCommand.getActualName().contains("@param") && !elemCommand.getAllParameters(command)
                                .get(0).getSrcValue().isEmpty())) {
                    if (elemCommand.getActualName().contains("(r") || ingoreSpace(new ElemTransform(transform, elemCommand))) {
                        getCommand(transform, listTrans, elemCommand);
                        continue;
                    }
                    if (command.split(" ").length != elemCommand.getActualName().split(" ").length) {
                        continue;
                    }
                    getCommand(transform, listTrans, elemCommand);
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return listTrans;
    }

    public List<ElemCommand> getCommandById(ElemTransform transform, int blockID, int sequenceID) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<ElemCommand> ecs = new ArrayList<ElemCommand>();
        for (ElemCommand ec : transform.getCommand()) {
            for (ElemView ev : ec.getView()) {
                // Views missing either ID are skipped. Each rule command is added at most once,
                // even if several of its views match.
                if (!ev.getBlockID().isEmpty() && !ev.getSequenceID().isEmpty()) {
                    if (blockID == Integer.parseInt(ev.getBlockID())
                            && sequenceID == Integer.parseInt(ev.getSequenceID())) {
                        ecs.add(ec);
                        break;
                    }
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return ecs;
    }

    /**
     * Add the rule command to the list, or replace the first entry when the new one is more specific
     */
    private List<ElemTransform> getCommand(ElemTransform transform, List<ElemTransform> transformList, ElemCommand ec) {
        LogManager.recordLog(LogType.info, "method enter!");
        if (transformList.isEmpty()) {
            transformList.add(new ElemTransform(transform, ec));
        } else {
            int currentSize = ec.getParameterObjects().size();
            int createdSize = transformList.get(0).getCommand().get(0).getParameterObjects().size();
            ElemView ev = transformList.get(0).getCommand().get(0).getView().get(0);
            // A new match replaces the first entry, or is dropped, when it shares the block ID or
            // sequence ID with that entry, or has a different parameter count. Otherwise it is
            // added as a separate entry, so the list can grow past one only for distinct views
            // with the same parameter count.
            if (ev.getBlockID().equals(ec.getView().get(0).getBlockID())
                    || ev.getSequenceID().equals(ec.getView().get(0).getSequenceID())
                    || currentSize != createdSize) {
                String parmsModel1 = ec.getParamsModel().toString();
                String parmsModel2 = transformList.get(0).getCommand().get(0).getParamsModel().toString();
                if (parmsModel1.length() > parmsModel2.length()) {
                    transformList.set(0, new ElemTransform(transform, ec));
                } else {
                    if (parmsModel1.length() == parmsModel2.length() && currentSize > createdSize) {
                        transformList.set(0, new ElemTransform(transform, ec));
                    }
                }
            } else {
                transformList.add(new ElemTransform(transform, ec));
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return transformList;
    }

    public Set<String> getTipCommands(ClientObject clientObject) {
        String source;
        // TreeSet returns the processed names sorted and without duplicates.
        Set<String> set = new TreeSet<String>();
        ElemTransform et = getTransform(clientObject);
        if (et != null) {
            List<ElemCommand> list = et.getCommand();
            if (list != null) {
                for (ElemCommand ec : list) {
                    source = ec.getProcessedName();
                    set.add(source);
                }
            }
        }
        return set;
    }

    public DeviceType getDeviceTypeBySourceFac(String sourceFactory) {
        DeviceType deviceType = new DeviceType();
        deviceType.setDestTypeBySourceFactory(getTransforms(), sourceFactory);
        return deviceType;
    }

    public ElemTransform getTransform(ClientObject clientObject) {
        ElemTransform ets = null;
        List<ElemTransform> list = null;
        // Loads the rules if they are not cached. Only rules for the client's source factory whose
        // source type and version are both exactly "default" (case-sensitive) are chosen, and the
        // first such rule wins.
        if (transforms == null) {
            list = getTransforms().getTransform();
        } else {
            list = transforms.getTransform();
        }
        if (list == null) {
            return null;
        }
        for (ElemTransform et : list) {
            if (et.getSrcFactory().equals(clientObject.getInfo().getSrcFactory())) {
                if ("default".equals(et.getSrcType())) {
                    if ("default".equals(et.getSrcVersion())) {
                        ets = et;
                        break;
                    }
                }
            }
        }
        return ets;
    }

    /**
     * Configuration object parsing
     * 
     * @return All the parsed data in the configuration file
     */
    public Transforms getTransforms() {
        LogManager.recordLog(LogType.info, "method enter!");
        if (transforms == null) {
            // instantiate a XML Parse Factory
            ObjectFactory configFactory = new ObjectFactory();

            transforms = unmarshall(configFactory);
            if (transforms != null) {
                // PropertyJudge is created only after a non-null load. If both rule directories
                // yield nothing, transforms stays null and the next call tries again.
                this.propertyJudge = new PropertyJudge(transforms);
            }
        } else {
            // This branch is reached on every call after a successful load, not only after a
            // failure.
            LogManager.recordLog(LogType.error, "XML File is parsed failedly");
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return transforms;
    }

    /**
     * Unmarshal the Object class
     * 
     * @param objectFactory XML Parse Factory
     * 
     * @return Object class after unmarshal
     */
    private Transforms unmarshall(Object objectFactory) {
        LogManager.recordLog(LogType.info, "method enter!");
        // declare a XML unmarshaller object
        Unmarshaller unmarshaller = null;
        // A object class to save the configuration XML
        Object unmarshalledObject = null;

        Transforms transforms = null;
        try {
            // create a Unmarshaller object
            unmarshaller = JAXBContext.newInstance(objectFactory.getClass()).createUnmarshaller();
            String rulePath = ParameterInfo.WS_PATH + "/" + "rules";
            File parentDirectory = new File(rulePath);
            unmarshalledObject = unmarshDirectory(unmarshaller, parentDirectory);
            transforms = (Transforms) unmarshalledObject;
            // If the workspace rules directory is missing, empty or yields nothing, the rules are
            // read from a directory located three levels above the plugin directory.
            if (transforms == null) {
                File file = new File(PathManager.getInstance().getDirectory("com.huawei.enterprise.nmt.as"));
                if (file.isDirectory()) {
                    File D6000Dir = new File(file.getParentFile().getParentFile().getParentFile().getPath() + "/Unikit/ReleaseData/rules");
                    if (D6000Dir.isDirectory()) {
                        unmarshalledObject = unmarshDirectory(unmarshaller, D6000Dir);
                        transforms = (Transforms) unmarshalledObject;
                    }
                }
            }
        } catch (JAXBException e) {
            // A JAXB failure is logged and returns null, so files read before the failure are
            // discarded.
            LogManager.recordLog(LogType.error, e.toString());
        }

        LogManager.recordLog(LogType.info, "method leave!");
        return transforms;
    }

    private Transforms unmarshDirectory(Unmarshaller unmarshaller, File parentDirectory) throws JAXBException {
        Object unmarshalledObject = null;
        Transforms transforms = null;
        if(!parentDirectory.isDirectory()){
            LogManager.recordLog(LogType.error, "Rule root directory is wrong!");
            return transforms;
        }

        List<File> listfiles = new ArrayList<File>();
        boolean returnFlag = true;
        new CheckCfgFiles().researchCfgFile(parentDirectory, "xml", listfiles, returnFlag);
        if (listfiles.isEmpty()) {
            LogManager.recordLog(LogType.error, "Rule root directory is empty!");
            return transforms;
        }
        for (File ruleFile : listfiles) {
            // The first parsed file becomes the base. Later files with identical source and
            // destination factory, type and version append their commands and conditions to the
            // matching transformation; the others are added as new ones. File order therefore sets
            // list order and the default-number tie-breaks.
            unmarshalledObject = unmarshaller.unmarshal(ruleFile);
            if (unmarshalledObject != null) {
                if (transforms == null) {
                    transforms = (Transforms) unmarshalledObject;
                } else {
                    mergeTransform(transforms, unmarshalledObject);
                }
            } else {
                LogManager.recordLog(LogType.error, ruleFile.getPath() + "parse failed!");
            }
        }
        return transforms;
    }

    private void mergeTransform(Transforms transforms, Object unmarshalledObject) {
        Transforms addTransforms;
        if (unmarshalledObject instanceof Transforms) {
            addTransforms = (Transforms) unmarshalledObject;
            List<ElemTransform> elemTransforms = addTransforms.getTransform();
            List<ElemTransform> initElemTransforms = transforms.getTransform();
            for (ElemTransform elemTransform : elemTransforms) {
                boolean isNew = true;
                for (ElemTransform initTransform : initElemTransforms) {
                    if (compareTransinfo(initTransform, elemTransform)) {
                        if (elemTransform.getCommand() != null) {
                            initTransform.getCommand().addAll(elemTransform.getCommand());
                        }
                        if (elemTransform.getConditions() != null) {
                            initTransform.getConditions().addAll(elemTransform.getConditions());
                        }
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    transforms.getTransform().add(elemTransform);
                }
            }
        }
    }

    public boolean compareTransinfo(ElemTransform elemTransform1, ElemTransform elemTransform2) {
        boolean flag = false;
        if (elemTransform1 != null && elemTransform2 != null) {
            // Compares all six identity fields exactly and case-sensitively, unlike
            // compareTransform; a null field throws NullPointerException.
            flag = elemTransform1.getSrcFactory().equals(elemTransform2.getSrcFactory())
                    && elemTransform1.getSrcVersion().equals(elemTransform2.getSrcVersion())
                    && elemTransform1.getSrcType().equals(elemTransform2.getSrcType())
                    && elemTransform1.getDestFactory().equals(elemTransform2.getDestFactory())
                    && elemTransform1.getDestVersion().equals(elemTransform2.getDestVersion())
                    && elemTransform1.getDestType().equals(elemTransform2.getDestType());
        }
        return flag;
    }
}
