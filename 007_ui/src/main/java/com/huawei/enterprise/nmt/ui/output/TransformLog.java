/*
 * Writes a transformation report to a log file through LogUtil, one call per section.
 * recordTransformInfo writes the header line. recordTransformedLog writes sections for unknown,
 * unsupported, feature-independent, discarded and failed commands. recordAbandonedLog and
 * recordCustomLog add sections for abandoned commands and for custom rule actions that did not
 * run. Each section is built as a list of strings and joined by writeLog. Line numbers come from
 * rereading the source configuration file into a map of normalized lines, so each section that
 * needs them reads the file again.
 */
package com.huawei.enterprise.nmt.ui.output;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.log.LogUtil;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedData;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.custom.Action;
import com.huawei.enterprise.nmt.as.api.model.custom.Case;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumModule;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.as.api.util.Utility;
import com.huawei.enterprise.nmt.ui.customrule.ActionComposite;
import com.huawei.enterprise.nmt.ui.customrule.ActionConfigArea;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TransformLog {
    /**
     * record the log of transform begin
     * 
     * @param data parsed file data
     * @param logPath where to save log file
     */
    public void recordTransformInfo(ParsingObject data, TransformedData mappedData, String logPath) {
        // Each ${...} token is filled by a literal String.replace in the chain below, using the
        // source file's name and the five device fields of the parsed info.
        String needReplaceString =
                "Transform ${fileName} started at ${dateTime} from \"${srcFactory} ${srcType}\" to \"${destFactory} ${destType} ${destVersion}\"";
        // Timestamp of when this header is written, formatted in the default time zone.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()); //$NON-NLS-1$
        String resultForWrite =
                needReplaceString.replace("${fileName}", mappedData.getSourceConfig().getName()) //$NON-NLS-1$
                        .replace("${dateTime}", dateTime)
                        .replace("${srcFactory}", data.getInfo().getSrcFactory())
                        .replace("${srcType}", data.getInfo().getSrcType())
                        .replace("${destFactory}", data.getInfo().getDestFactory())
                        .replace("${destType}", data.getInfo().getDestType())
                        .replace("${destVersion}", data.getInfo().getDestVersion());
        // The header goes to the given path as one info-level entry.
        LogUtil.recordLog(resultForWrite, LogType.info, logPath);
    }

    /**
     * record the log of transform
     * 
     * @param data parsed file data
     * @param logPath where to save log file
     */
    public void recordTransformedLog(TransformedData data, String logPath) {
        // The first three sections are written even when their lists are empty, leaving only the
        // banner; each banner spans three lines joined by Utility.LINE_SEPR.
        String message1 =
                MessageFormat.format(
                        "****************************************************{0}******** The following commands are unknown ********{1}****************************************************", //$NON-NLS-1$
                        Utility.LINE_SEPR, Utility.LINE_SEPR);
        // Failed items are plain strings matched against whole source lines, so each line holding
        // one is listed with its number.
        recordLog(data, logPath, message1, data.getFailedItems());

        String message2 =
                MessageFormat
                        .format("**************************************************************************{0}******** The following commands are unsupported by Contoso devices ********{1}**************************************************************************", //$NON-NLS-1$
                                Utility.LINE_SEPR, Utility.LINE_SEPR);
        recordLog(data, logPath, message2, data.getUnsuppSource());

        String message3 =
                MessageFormat.format(
                        "*******************************************************************{0}******** The following commands are independent of feature ********{1}*******************************************************************", //$NON-NLS-1$
                        Utility.LINE_SEPR, Utility.LINE_SEPR);
        recordLog(data, logPath, message3, data.getUnsupportNormalSource());
        // The block-based sections are written only when they have entries.
        if (!data.getDiscardInterface().isEmpty()) {

            String message4 =
                    MessageFormat
                            .format("***************************************************************************{0}******** The following commands in specfic interface are discarded ********{1}***************************************************************************", //$NON-NLS-1$
                                    Utility.LINE_SEPR, Utility.LINE_SEPR);
            // Blocks hold SourceCommand objects rather than strings, so recordBlock numbers them
            // starting from the line where the first command is found.
            recordBlock(data, logPath, message4, data.getDiscardInterface());
        }
        if (!data.getError().isEmpty()) {

            String message5 =
                    MessageFormat
                            .format("*********************************************************{0}******** Error occured in The following commands ********{1}*********************************************************", //$NON-NLS-1$
                                    Utility.LINE_SEPR, Utility.LINE_SEPR);
            recordBlock(data, logPath, message5, data.getError());
        }

    }

    private void recordBlock(TransformedData data, String logPath, String message, List<Block> item) {
        List<String> result = new ArrayList<String>();
        result.add(message);
        for (Block it : item) {
            if (!it.getSrcCommands().isEmpty()) {
                // getLine rereads the whole source file once for every block.
                int lineNumber = getLine(data, it.getSrcCommands().get(0).getCommand());
                if (lineNumber != -1) {
                    for (SourceCommand sc : it.getSrcCommands()) {
                        // The post-increment prints the current number and then advances it for
                        // the next command of the block.
                        result.add("<Line " + lineNumber++ + ">" + " " + sc.getCommand());
                    }
                }
            }
        }
        writeLog(result, logPath);
    }

    private int getLine(TransformedData data, String targetCommand) {
        int result = -1;
        Map<Integer, String> data1 = this.getCfgFileCommandMap(data.getSourceConfig());
        Integer keys = null;
        Iterator<Integer> keyIter = data1.keySet().iterator();
        while (keyIter.hasNext()) {
            keys = keyIter.next();
            if (targetCommand.equalsIgnoreCase(data1.get(keys))) {
                result = keys;
            }
        }
        return result;
    }

    /**
     * record the log for some command
     * 
     * @param data the parsed data of old cfg file
     * @param logPath where need to save the typical log in
     * @param message the typical log message.
     * @param item the commands that needed transforming.
     */
    private void recordLog(TransformedData data, String logPath, String message, final List<String> item) {
        List<String> result = new ArrayList<String>();
        result.add(message);
        Map<Integer, String> data1 = this.getCfgFileCommandMap(data.getSourceConfig());
        String lineMessage = "<Line ${line}> ${command}";
        String tempString = null;
        Iterator<Integer> keyIter = null;
        Integer keys = null;
        String detailItem = null;
        keyIter = data1.keySet().iterator();
        while (keyIter.hasNext()) {
            keys = keyIter.next();
            detailItem = data1.get(keys);
            if (item.contains(detailItem)) {
                tempString =
                        lineMessage.replace("${line}", new StringBuilder(String.valueOf(keys)).toString()).replace(
                                "${command}", detailItem);
                result.add(tempString);
            }
        }
        this.writeLog(result, logPath);
    }

    /**
     * Maps 1-based line numbers to lines in which every run of two or more whitespace characters
     * becomes one space and the ends are trimmed, so "  ip   route  " becomes "ip route". The
     * TreeMap keeps keys ascending for callers that iterate it. If opening or reading fails, the
     * error is logged and the lines read so far, possibly none, are returned.
     */
    private Map<Integer, String> getCfgFileCommandMap(File cfgFile) {
        Map<Integer, String> cfgMap = new TreeMap<Integer, String>();
        BufferedReader cfgReader = null;
        String lineString = "";
        int lineNum = 1;
        try {
            cfgReader = new BufferedReader(new FileReader(cfgFile));
            while ((lineString = cfgReader.readLine()) != null) {
                lineString = lineString.replaceAll("\\s\\s+", " ").trim();
                cfgMap.put(lineNum++, lineString);
            }
        } catch (FileNotFoundException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        } finally {
            // Closing is attempted whether or not reading succeeded, and a failure to close is
            // only logged.
            try {
                if (cfgReader != null) {
                    cfgReader.close();
                }
            } catch (Exception e) {
                LogManager.recordLog(LogType.error, e.toString(), e);
            }
        }
        return cfgMap;
    }

    /**
     * if file not exist,return true;if delete success,return true.
     */
    public boolean reBuildFile(String fileName) {
        // Returns false only when the file exists and File.delete fails.
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    /**
     * log for abandoned commands
     * 
     * @param data parsed file data
     * @param logPath where to save log file
     */
    public void recordAbandonedLog(TransformedObject data, String logPath) {
        // Abandoned commands are written exactly as given, without line numbers, and nothing at
        // all is written when the list is empty.
        List<String> items = data.getRepeatAbandon();
        if (!items.isEmpty()) {
            List<String> result = new ArrayList<String>();
            String message5 =
                    MessageFormat.format(
                            "***************************************************************{0}******** The following commands are abandoned actively ********{1}***************************************************************", //$NON-NLS-1$
                            Utility.LINE_SEPR, Utility.LINE_SEPR);
            result.add(message5);
            result.addAll(items);
            this.writeLog(result, logPath);
        }
    }

    /**
     * log for custom commands
     * 
     * @param data parsed file data
     * @param logPath where to save log file
     */
    public void recordCustomLog(ParsingObject data, TransformedData mappedData, String logPath) {
        // Past this check, getTransCase is non-null, and at least one rule action was missing from
        // the successful list.
        if (!hasFailedAction(data, mappedData)) {
            return;
        }
        List<String> result = new ArrayList<String>();
        result.add("Transform user-defined use case " + '"' + data.getTransCase().getName() + '"');
        String message5 =
                MessageFormat
                        .format("******************************************************************{0}******** The following rules and actions are not executed ********{1}******************************************************************", //$NON-NLS-1$
                                Utility.LINE_SEPR, Utility.LINE_SEPR);
        result.add(message5);
        List<Rule> rules = data.getTransCase().getRule();
        List<Action> actions = null;
        // An action counts as executed when the successful list contains it, which relies on
        // Action.equals.
        List<Action> executed = mappedData.getSuccessedAction();
        if (!rules.isEmpty()) {
            Iterator<Rule> ruleIter = rules.iterator();
            Rule rule = null;
            Iterator<Action> actionIter = null;
            Action action = null;
            while (ruleIter.hasNext()) {
                rule = ruleIter.next();
                actions = rule.getAction();
                if (!actions.isEmpty()) {
                    actionIter = actions.iterator();
                    while (actionIter.hasNext()) {
                        action = actionIter.next();
                        if (!executed.contains(action)) {
                            StringBuffer actionBuffer = new StringBuffer();
                            // Port actions show the port type value followed directly by the port
                            // inside the parentheses; other actions show the module's display
                            // label from ActionConfigArea.
                            if (action.getModule() == EnumModule.PORT) {
                                actionBuffer.append(ActionComposite.LABEL_MAPS.get(action.getName().value()))
                                        .append('(')
                                        .append(action.getPortType().value())
                                        .append(action.getPort())
                                        .append(')');
                            } else {
                                actionBuffer.append(ActionComposite.LABEL_MAPS.get(action.getName().value()))
                                        .append('(')
                                        .append(ActionConfigArea.LABEL_MAPS.get(action.getModule().value()))
                                        .append(')');
                            }
                            // Each unexecuted action is written as its rule name, action label and
                            // command lines, so the rule name repeats for every such action of the
                            // same rule.
                            result.add("Rule: " + '"' + rule.getName() + '"');
                            result.add("Action: " + '"' + actionBuffer + '"');
                            // A replace action has both a source and a target command and gets two
                            // labelled blocks; other actions print only the target command.
                            if (action.getName() == EnumColumnAction.DERECTIVE_REPLACE) {
                                result.add("SourceCommand:");
                                result.add("[" + action.getSrcCommand() + "]");
                                result.add("TargetCommand:");
                            } else {
                                result.add("Command:");
                            }
                            // The trailing separator leaves a blank line between entries.
                            result.add("[" + action.getTargetCommand() + "]" + Utility.LINE_SEPR);
                        }
                    }
                }
            }
            // rules is non-empty here because hasFailedAction returned true, so this write happens
            // whenever the method gets past its first check.
            this.writeLog(result, logPath);
        }
    }

    /**
     * has failed action
     * 
     * @param data parsed file data
     * @param mappedData mapped data
     * @return true if has failed action
     */
    public boolean hasFailedAction(ParsingObject data, TransformedData mappedData) {
        // With no case there are no user-defined rules, so nothing can have failed.
        Case caseInfo = data.getTransCase();
        if (caseInfo == null) {
            return false;
        }
        List<Rule> rules = caseInfo.getRule();
        List<Action> actions = null;
        List<Action> executed = mappedData.getSuccessedAction();
        if (!rules.isEmpty()) {
            Iterator<Rule> ruleIter = rules.iterator();
            Rule rule = null;
            Iterator<Action> actionIter = null;
            Action action = null;
            while (ruleIter.hasNext()) {
                rule = ruleIter.next();
                actions = rule.getAction();
                if (!actions.isEmpty()) {
                    actionIter = actions.iterator();
                    while (actionIter.hasNext()) {
                        action = actionIter.next();
                        // Returns at the first action of any rule that is not in the successful
                        // list; the result is false when there are no rules or every action ran.
                        if (!executed.contains(action)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * write log to file
     */
    private void writeLog(List<String> result, String path) {
        // Each entry is preceded by Utility.LINE_SEPR, so the text begins with a separator, has
        // none at the end, and reaches LogUtil in one info call.
        StringBuffer resultLog = new StringBuffer();
        Iterator<String> itemer = result.iterator();
        String temp = null;
        while (itemer.hasNext()) {
            temp = itemer.next();
            resultLog.append(Utility.LINE_SEPR).append(temp);// windows系统要\r\n,linux只需要\n即可；
        }
        LogUtil.recordLog(resultLog.toString(), LogType.info, path);
    }
}
