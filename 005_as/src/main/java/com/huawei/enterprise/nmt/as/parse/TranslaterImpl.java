/*
 * Translates device command lines into target-device commands using the rule commands looked up
 * through TransformUtility, and answers prefix queries with matching rule text. translate handles
 * one source line with translateSingle, which picks a rule command and, from its first view's
 * block and sequence IDs, calls getMergeType to load the rule group into the fields merges and
 * type. The process handlers read merges to report the commands that must be supplied together.
 * Several lines go through translateMerge, which checks them with checkMerge, translates the
 * block's first command alone, then converts the whole block with TransformMgrImpl. Because merges
 * and type are instance state written during one translation and read later in it, calls on one
 * instance must not overlap.
 */
package com.huawei.enterprise.nmt.as.parse;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.Messages;
import com.huawei.enterprise.nmt.as.api.interfaces.ITranslater;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.rule.DeviceType;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemCommand;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemTransform;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemView;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject.TranslateResult;
import com.huawei.enterprise.nmt.as.api.util.StringTool;
import com.huawei.enterprise.nmt.as.transform.TransformMgrImpl;
import com.huawei.enterprise.nmt.as.transform.TransformUtility;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslaterImpl implements ITranslater {

    /**
     * Rule commands that share the block and sequence IDs picked by the last getMergeType call
     * that found any; the process handlers iterate it, so it only means something after
     * getMergeType has run on this instance.
     */
    private List<ElemCommand> merges = new ArrayList<ElemCommand>();
    /**
     * Last merge type stored by judgeCommand; processMerge and mergeBody read it right after
     * translateSingle on the block's first command, so it describes that command's rule group.
     */
    private MergeType type = MergeType.NONE;

    /**
     * 处理device->nmt类的检索
     */
    @Override
    public void queryCommand(TranslateObject inputAndResult) {
        // Candidate rule strings come from getTipCommands; a null or empty query skips matching,
        // so the stored result is an empty list.
        AbstractList<String> result = new ArrayList<String>();
        Set<String> results = TransformUtility.getInstance().getTipCommands(inputAndResult);

        String input = inputAndResult.getQuery();
        if (input != null && !input.isEmpty()) {
            // Splitting on a single space means two spaces in a row yield an empty word, which
            // must then match a rule word at that position.
            String[] inputWord = input.split(" ");
            compareAllRegulations(result, results, inputWord);
            delRedundance(result);
        }
        inputAndResult.setQueryResult(result);
    }

    /**
     * Keeps at most 100 entries that are distinct once spaces are ignored, then replaces the list
     * with their parameterised forms in first-seen order. Parameterised forms that are equal are
     * stored only once.
     */
    private void delRedundance(AbstractList<String> result) {
        List<String> temp = new ArrayList<String>();
        Iterator<String> iter = result.iterator();
        int count = 0;
        String regex = "";
        List<String> regexMatchList = new ArrayList<String>();
        while (iter.hasNext()) {
            String next = iter.next();
            // count rises only for kept entries, so once 100 distinct entries are seen every later
            // entry is dropped.
            if (count < 100) {
                if (temp.contains(next.replace(" ", ""))) {
                    iter.remove();
                } else {
                    count++;
                    temp.add(next.replace(" ", ""));
                    // String.replace treats its first argument as literal text, so each of these
                    // three calls replaces that exact pattern text wherever a rule string contains
                    // it. Example: "ip address .* .*" becomes "ip address <Param> <Param>".
                    regex = next.replace("\\d+", "<Param>");
                    regex = regex.replace("(\\d*\\D+\\d*)+", "<Param>");
                    regex = regex.replace(".*", "<Param>");
                    if (!regexMatchList.contains(regex)) {
                        regexMatchList.add(regex);
                    }
                }
            } else {
                iter.remove();
            }
        }
        result.clear();
        result.addAll(regexMatchList);
    }

    /**
     * A rule qualifies only if it has at least as many words as the input; e.g. the input "ip add"
     * (2 words) can match the rule "ip address .*" (3 words) but not a one-word rule.
     */
    private void compareAllRegulations(AbstractList<String> result, Set<String> results,
            String[] inputWord) {
        String[] regulationWord;
        int size = inputWord.length;
        for (String regulation : results) {
            regulationWord = regulation.split(" ");
            // The flag passed in is always true; compareWord returns false at the first word that
            // fails.
            if (regulationWord.length >= size) {
                boolean flag = true;
                if (compareWord(flag, inputWord, size, regulationWord)) {
                    result.add(regulation);
                }
            }

        }
    }

    /**
     * Every input word but the last must fully match the rule word used as a case-insensitive
     * regex. The last input word, after StringTool.toRegExp, is used as a prefix pattern that the
     * rule word must match, and a rule word of ".*" accepts it. Example: for the input "ip add"
     * and the rule "ip address .*", "ip" matches "ip", and "add.*" matches "address", so the rule
     * is kept.
     */
    private boolean compareWord(boolean flag, String[] inputWord, int size, String[] regulationWord) {
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                if (!".*".equals(regulationWord[i])) {
                    String str = StringTool.toRegExp(inputWord[i]);
                    Pattern pattern =
                            Pattern.compile(str + ".*", Pattern.CASE_INSENSITIVE);
                    Matcher match = pattern.matcher(regulationWord[i]);
                    if (!match.matches()) {
                        flag = false;

                        break;
                    }
                }
            } else {
                // The rule word is the pattern here, so a rule parameter such as ".*" accepts any
                // input word.
                Pattern pattern =
                        Pattern.compile(regulationWord[i], Pattern.CASE_INSENSITIVE);
                Matcher match = pattern.matcher(inputWord[i]);
                if (!match.matches()) {
                    flag = false;
                    break;
                }

            }
        }
        return flag;
    }

    /**
     * 单条或多条命令解析
     */
    @Override
    public void translate(TranslateObject input) {
        // A null or empty source array returns without touching the result. Any exception is
        // logged and rethrown wrapped in NMTGlobalException.
        try {
            if (input.getSources() == null || input.getSources().length <= 0) {
                return;
            }
            if (input.getSources().length == 1) {
                translateSingle(input);
            } else {
                translateMerge(input);
            }
            // Only successful translations get the device tip row, and tipInformation may still
            // downgrade them to PARAM_ERR.
            if (TranslateObject.TranslateResult.SINGLE_SUCCESS.equals(input.getResultType())
                    || TranslateObject.TranslateResult.MERGE_SUCCESS.equals(input.getResultType())) {
                tipInformation(input);
            }
        } catch (Exception e) {
            LogManager.recordLog(LogType.error, e.getMessage(), e);
            throw new NMTGlobalException(e);
        }
    }

    /**
     * The scan clears noInput on the first non-blank string and sets PARAM_ERR for any string
     * still holding "<Param>". The break only leaves the inner loop, so the remaining rows are
     * still scanned. If every string is blank, the result becomes PARAM_ERR and no device row is
     * added.
     */
    private void tipInformation(TranslateObject input) {
        boolean noInput = true;
        if (input.getResults() != null && !input.getResults().isEmpty()) {
            for (String[] result : input.getResults()) {
                for (String str : result) {
                    if (!str.trim().isEmpty()) {
                        noInput = false;
                    }
                    if (str.contains("<Param>")) {
                        input.setResultType(TranslateResult.PARAM_ERR);
                        break;
                    }
                }
            }
        }
        if (!noInput) {
            DeviceType devices = TransformUtility.getInstance()
                    .getDeviceTypeBySourceFac(input.getInfo().getSrcFactory());
            // The copy shares the sources and info, so setting the destination type in
            // removeUnsupportType also changes input's info until it is restored below.
            String destType = input.getInfo().getDestType();
            // Each device type is tried by translating this copy again; types for which it fails
            // are removed from the lists returned by getRouteTypes and getSwitchTypes before
            // getSupportDevice is added as a new row.
            TranslateObject test = new TranslateObject(input.getSources(), input.getInfo());
            removeUnsupportType(devices.getRouteTypes(), test);
            removeUnsupportType(devices.getSwitchTypes(), test);
            input.getInfo().setDestType(destType);

            input.getResults().add(devices.getSupportDevice());
        } else {
            input.setResultType(TranslateResult.PARAM_ERR);
        }
    }

    /**
     * For each type, sets it as the destination type and translates again. The type is kept when
     * the outcome is SINGLE_SUCCESS, MERGE_SUCCESS or PARAM_ERR, and is removed from the given
     * list otherwise. A null or empty list is left alone.
     */
    private void removeUnsupportType(List<String> list, TranslateObject test) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<String> iter = list.iterator();
        String next;
        while (iter.hasNext()) {
            next = iter.next();
            test.getInfo().setDestType(next);
            if (test.getSources().length == 1) {
                translateSingle(test);
            } else if (test.getSources().length > 1) {
                translateMerge(test);
            }
            if (!TranslateObject.TranslateResult.SINGLE_SUCCESS.equals(test.getResultType())
                    && !TranslateObject.TranslateResult.MERGE_SUCCESS.equals(test.getResultType())
                    && !TranslateObject.TranslateResult.PARAM_ERR.equals(test.getResultType())) {
                iter.remove();
            }
        }
    }

    /**
     * No matching rule gives ABANDON, and one rule goes to processOne. With several rules, if all
     * share one processed name, each becomes a lettered alternative. Otherwise the longest
     * processed name wins. Example: names "ip", "ip address" and "ip add" keep "ip address",
     * because "ip add" (6 chars) is not longer than "ip address" (10 chars).
     */
    private void translateSingle(TranslateObject input) {
        List<ElemCommand> allResults = TransformUtility.getInstance().getCommands(input.getInfo(),
                input.getSources()[0]);
        if (allResults.isEmpty()) {
            input.setResultType(TranslateResult.ABANDON);
        }
        if (allResults.size() == 1) {
            processOne(input, allResults);
        }
        if (allResults.size() > 1) {
            String tempStr = allResults.get(0).getProcessedName();
            boolean allSame = true;
            List<ElemCommand> remains = new ArrayList<ElemCommand>();
            remains.add(allResults.get(0));
            for (ElemCommand elemCommand : allResults) {
                if (!elemCommand.getProcessedName().equals(tempStr)) {
                    allSame = false;
                    // Replacement happens only when the name is strictly longer, so on equal
                    // lengths the earlier rule stays.
                    if (elemCommand.getProcessedName().length() > tempStr.length()) {
                        tempStr = elemCommand.getProcessedName();
                        //更新中最长的命令
                        remains.set(0, elemCommand);
                    }
                }
            }
            if (allSame) {
                int size = allResults.size();
                // Alternatives are labelled 'a', 'b', 'c' and so on, in the order getCommands
                // returned them.
                int character = 'a';
                for (int i = 0; i < size; i++) {
                    assembleCommands(input, allResults.get(i), character);
                    character++;
                }
            } else {
                processOne(input, remains);
            }
        }
    }

    /**
     * A rule with an empty value has no target command, which yields UNSUPPORT.
     */
    private void processOne(TranslateObject input, List<ElemCommand> remains) {
        if (remains.get(0).getValue().isEmpty()) {
            input.setResultType(TranslateResult.UNSUPPORT);
        } else {
            processOneToOne(input, remains);
        }
    }

    /**
     * The four booleans all start true and are the initial state the handlers change while walking
     * merges.
     */
    private void processOneToOne(TranslateObject input, List<ElemCommand> remains) {
        List<String> matchList = new ArrayList<String>();
        boolean flag = true;
        boolean pflag = true;
        boolean needBelow = true;
        boolean needAbove = true;
        // Only the first view is used. A view without a block ID is translated directly;
        // otherwise its block and sequence IDs must be numeric, or parseInt throws and translate
        // wraps the error.
        ElemView view = remains.get(0).getView().get(0);
        if (view.getBlockID().isEmpty()) {
            input.getResults().add(remains.get(0).getConvertedValue(input.getSources()[0]));
            input.setResultType(TranslateObject.TranslateResult.SINGLE_SUCCESS);
            return;
        }
        int blockNum = Integer.parseInt(view.getBlockID());
        int numInBlock = Integer.parseInt(view.getSequenceID());

        // Besides returning the type, getMergeType fills merges, which every merge handler below
        // iterates.
        MergeType mergeType = getMergeType(blockNum, numInBlock, input.getInfo());
        switch (mergeType) {
            case NONE:
                input.getResults().add(remains.get(0).getConvertedValue(input.getSources()[0]));
                input.setResultType(TranslateObject.TranslateResult.SINGLE_SUCCESS);
                break;
            case SIMPLE:
                processSimpleMerge(input, matchList, flag);
                break;
            case CLIENT_SVR:
                processCSMerge(input, remains, matchList, view);
                break;
            case PARAM:
                processParamMerge(input, matchList, pflag);
                break;
            case APPEND:
                processAppend(input, remains, matchList, view);
                break;
            case MultiMerge:
                processMultiMerge(input, matchList, flag);
                break;
            case Above:
                processAbove(input, matchList, flag, needBelow, needAbove);
                break;
            default:
                break;
        }
    }

    /**
     * Walks merges in order. The first "below" view and the first "above" view are appended, and
     * each view that is neither is inserted at the front. The walk stops once both have been found
     * and one plain view has been seen. Example: [A plain, B below, C above, D plain] gives [A, B,
     * C], with D skipped. Each ".*" becomes "<Param>", and the result is NEED_MERGE.
     */
    private void processAbove(TranslateObject input, List<String> matchList, boolean flag,
            boolean needBelow, boolean needAbove) {
        for (ElemCommand elem : merges) {
            if (needBelow || flag || needAbove) {
                if (needBelow && elem.getView().get(0).isBelow()) {
                    needBelow = false;
                    matchList.add(elem.getProcessedName().replace(".*", "<Param>"));
                } else if(needAbove && elem.getView().get(0).isAbove()) {
                    needAbove = false;
                    matchList.add(elem.getProcessedName().replace(".*", "<Param>"));
                }
                else if (!(elem.getView().get(0).isBelow() || elem.getView()
                        .get(0).isAbove())) {
                    flag = false;
                    matchList.add(0, elem.getProcessedName().replace(".*", "<Param>"));

                }
            }
        }
        assembleReturnInfo(input, matchList);
    }
    /**
     * Adds elements while flag holds or the element is multi-merge. The first element without
     * simple-merge is added and turns flag off, so after it only multi-merge elements are added.
     */
    private void processMultiMerge(TranslateObject input, List<String> matchList, boolean flag) {
        for (ElemCommand elem : merges) {
            if (flag || elem.getView().get(0).isMultiMerge()) {
                if (!elem.getView().get(0).isSimpleMerge()) {
                    flag = false;
                }
                matchList.add(elem.getProcessedName().replace(".*", "<Param>"));
            }

        }
        assembleReturnInfo(input, matchList);
    }

    /**
     * An append view reports the whole group as NEED_MERGE; any other view is translated on its
     * own as SINGLE_SUCCESS.
     */
    private void processAppend(TranslateObject input, List<ElemCommand> remains, List<String> matchList,
            ElemView view) {
        if (view.isAppend()) {
            for (ElemCommand elem : merges) {
                matchList.add(elem.getProcessedName().replace(".*", "<Param>"));
            }
            assembleReturnInfo(input, matchList);
        } else {
            input.getResults().add(remains.get(0).getConvertedValue(input.getSources()[0]));
            input.setResultType(TranslateObject.TranslateResult.SINGLE_SUCCESS);
        }
    }

    /**
     * A view that is not the client side reports the whole group as NEED_MERGE; a client view is
     * translated alone.
     */
    private void processCSMerge(TranslateObject input, List<ElemCommand> remains,
            List<String> matchList, ElemView view) {
        if (!view.isMergerClient()) {
            for (ElemCommand elem : merges) {
                matchList.add(elem.getProcessedName().replace(".*", "<Param>"));
            }
            assembleReturnInfo(input, matchList);
        } else {
            input.getResults().add(remains.get(0).getConvertedValue(input.getSources()[0]));
            input.setResultType(TranslateObject.TranslateResult.SINGLE_SUCCESS);
        }

    }

    /**
     * Elements that are not param-client are always listed. A param-client element is listed only
     * if it or an earlier considered element matched the source line; listing one turns flag off,
     * so no later param-client element is considered. An unmatched param-client element is skipped
     * with continue.
     */
    private void processParamMerge(TranslateObject input, List<String> matchList, boolean flag) {
        boolean flag2 = false;
        boolean found = false;
        for (ElemCommand elem : merges) {
            if (flag || !elem.getView().get(0).isParamClient()) {
                found = foundRightCommand(input, elem);

                if(found) {
                    flag2 = true;

                }
                if (elem.getView().get(0).isParamClient()) {
                    if (flag2) {
                        flag = false;
                    } else if(found) {
                        flag = false;
                    } else {
                        continue;
                    }
                }
                matchList.add(elem.getProcessedName().replace(".*", "<Param>"));
            }
        }
        assembleReturnInfo(input, matchList);
    }

    private boolean foundRightCommand(TranslateObject input, ElemCommand elem) {
        String sraCommandName;
        boolean found;
        sraCommandName = elem.getProcessedName();
        if (!elem.getView().get(0).isIgnoreSpace()) {
            sraCommandName = sraCommandName.replace(".*", "(\\S)*");
        }
        found = input.getSources()[0].matches(sraCommandName);
        return found;
    }

    /**
     * Elements are added while flag holds or the element is simple-merge. The first element
     * lacking simple-merge is still added but turns flag off, so after it only simple-merge
     * elements are added.
     */
    private void processSimpleMerge(TranslateObject input, List<String> matchList, boolean flag) {
        for (ElemCommand elem : merges) {
            if (flag || elem.getView().get(0).isSimpleMerge()) {
                if (!elem.getView().get(0).isSimpleMerge()) {
                    flag = false;
                }
                matchList.add(elem.getProcessedName().replace(".*", "<Param>"));
            }

        }
        assembleReturnInfo(input, matchList);
    }

    /**
     * The listed names go in as one row, and NEED_MERGE tells the caller that these commands must
     * be given together.
     */
    private void assembleReturnInfo(TranslateObject input, List<String> matchList) {
        String[] strArray = new String[matchList.size()];
        matchList.toArray(strArray);
        input.getResults().add(strArray);
        input.setResultType(TranslateObject.TranslateResult.NEED_MERGE);
    }

    /**
     * Each call first checks only the first result row. If its second entry matches "341
     * classifier .* behavior .*", the text before the first space is cut and the space is kept;
     * e.g. "341 classifier c1 behavior b1" becomes " classifier c1 behavior b1".
     */
    private void assembleCommands(TranslateObject input, ElemCommand elemCommand,
            int character) {
        Pattern p;
        Matcher m;
        String strResult;
        String[] cmds = null;
        if (!input.getResults().isEmpty()
                && input.getResults().get(0) != null
                && (input.getResults().get(0).length >= 2)) {
            p = Pattern.compile("341 classifier .* behavior .*");
            m = p.matcher(input.getResults().get(0)[1]);
            if (m.matches()) {
                strResult = input.getResults().get(0)[1];
                strResult = strResult.substring(strResult.indexOf(" "));
                input.getResults().get(0)[1] = strResult;
            }
        }
        cmds = elemCommand.getConvertedValue(input.getSources()[0]);
        if (cmds.length > 0) {
            // With a view name, the first command gets the letter label and the name in
            // parentheses, and the result becomes MULTI. Example: 'a', name X and command "foo"
            // give "a) (X)# foo". Without a name, the commands are added as they are with
            // SINGLE_SUCCESS.
            if(null!=elemCommand.getView().get(0).getName()&&elemCommand.getView().get(0).getName().length()>0) {
            StringBuffer buffer=new StringBuffer();
            buffer.append(Character.toChars(character)[0]);
            String str = "(.*)# ".replace(".*", elemCommand.getView().get(0).getName());
            buffer.append(")"+" ").append(str);
            buffer.append(cmds[0]);
            cmds[0]=buffer.toString();
            input.getResults().add(cmds);
            input.setResultType(TranslateObject.TranslateResult.MULTI);
        } else {
            input.getResults().add(cmds);
            input.setResultType(TranslateObject.TranslateResult.SINGLE_SUCCESS);
        }
            // Each alternative therefore adds three rows: its commands, the supported-device row
            // and a row of one space that separates it from the next alternative.
            addSupportedDevice(input, elemCommand);
            //decide the devices can support
            cmds = new String[1];
            cmds[0] = " ";
            input.getResults().add(cmds);
        }
    }

    /**
     * Prunes the source factory's route and switch types that declare this command unsupported,
     * then adds getSupportDevice as a row.
     */
    private void addSupportedDevice(TranslateObject input, ElemCommand elemCommand) {
        DeviceType devices = TransformUtility.getInstance()
                .getDeviceTypeBySourceFac(input.getInfo().getSrcFactory());
        removeUnsupportedType(devices.getRouteTypes(), elemCommand);
        removeUnsupportedType(devices.getSwitchTypes(), elemCommand);

        input.getResults().add(devices.getSupportDevice());
    }

    /**
     * For each transform whose destination type is in the list, a command with the same name, an
     * empty value and equal views marks that type unsupported, and the type is removed. A null
     * transform list leaves the list unchanged.
     */
    private void removeUnsupportedType(List<String> list, ElemCommand compareCmd) {
        List<ElemTransform> transformList = TransformUtility.getInstance()
                .getTransforms()
                .getTransform();
        if (transformList == null) {
            return;
        }
        TransformInfo info = null;
        for (ElemTransform transform : transformList) {
            Iterator<String> iter = list.iterator();
            String next = null;
            while (iter.hasNext()) {
                next = iter.next();
                if (transform.getDestType().equals(next)) {
                    for (ElemCommand elemCommand : transform.getCommand()) {
                        if (StringUtil.isEquals(compareCmd.getName(), elemCommand.getName())
                                && StringUtil.isEmpty(elemCommand.getValue())
                                && isViewEquals(elemCommand.getView(), compareCmd.getView())) {
                            iter.remove();
                        }
                    }
                }

            }
        }
    }

    /**
     * Lists of different sizes are unequal. Otherwise the views are compared pairwise in order
     * with StringUtil.isEquals, and two empty lists count as equal.
     */
    private boolean isViewEquals(List<ElemView> list, List<ElemView> list1) {
        boolean flag = true;
        int size = list.size();
        if (size != list1.size()) {
            return false;
        }
        for (int i = 0; i < size; ++i) {
            ElemView view = list.get(i);
            ElemView view1 = list1.get(i);
            flag &= StringUtil.isEquals(view, view1);
        }
        return flag;
    }

    /**
     * multi条命令的解析
     */
    private void translateMerge(TranslateObject input) {
        // Results are reset to a new list, and only the first source is looked up here. If it
        // matches more than one rule, no result type is set in this method.
        input.setResults(new ArrayList<String[]>());
        List<ElemCommand> allResults = TransformUtility.getInstance().getCommands(input.getInfo(),
                input.getSources()[0]);
        if (allResults.isEmpty()) {
            input.setResultType(TranslateObject.TranslateResult.ABANDON);
        } else if (allResults.size() == 1) {
            ElemView view = allResults.get(0).getView().get(0);
            if (view.getBlockID().isEmpty()) {
                input.setResultType(TranslateObject.TranslateResult.UNSUPPORT);
            } else {
                processMerge(input);

            }
        }

    }

    /**
     * The block's first command is translated alone in a new object that shares info, which also
     * refreshes merges and type. For a need-merge outcome (not APPEND), the hint is passed back
     * when the source count differs from the hint's length. Example: 3 sources against a 4-name
     * hint give NEED_MERGE with those 4 names. Other outcomes become INCONSISTENT.
     * input.getBlock() must already be set.
     */
    private void processMerge(TranslateObject input) {
        // judge merge is correct
        if (!checkMerge(input)) {
            input.setResultType(TranslateObject.TranslateResult.INCONSISTENT);
        } else {
            TranslateObject translatedObj = new TranslateObject();
            translatedObj.setInfo(input.getInfo());
            String[] strs = new String[1];
            strs[0] = input.getBlock().getSrcCommands().get(0).getCommand();
            translatedObj.setSources(strs);
            translateSingle(translatedObj);
            if (TranslateObject.TranslateResult.NEED_MERGE.equals(translatedObj.getResultType())
                    || type.equals(MergeType.APPEND)) {
                if (!type.equals(MergeType.APPEND)
                        && input.getSources().length != translatedObj.getResults().get(0).length) {
                    input.setResultType(translatedObj.getResultType());
                    input.setResults(translatedObj.getResults());
                } else {
                    mergeBody(input, translatedObj);
                }
            } else {
                input.setResultType(TranslateObject.TranslateResult.INCONSISTENT);
            }
        }
    }

    /**
     * The whole block is converted by TransformMgrImpl.convertBlock, and only the first entry of
     * the resulting block map is used. An empty map adds no row and sets no result type here.
     */
    private void mergeBody(TranslateObject input, TranslateObject translatedObj) {
        TransformMgrImpl impl = new TransformMgrImpl();
        ParsingObject parsingObj = new ParsingObject();
        parsingObj.setInfo(input.getInfo());
        TransformedObject result = new TransformedObject();
        impl.convertBlock(parsingObj, input.getBlock(), result);


        if (!result.getBlocks().isEmpty()) {
            Iterator<Integer> iter = result.getBlocks().keySet().iterator();
              if (iter.hasNext()) {
                  Block item = result.getBlocks().get(iter.next());
                 List<String> blockItems = item.getBlockSortedItems();
                 // For a multi-merge group, an empty converted item means a value is missing. The
                 // first-command hint is reported with PARAM_ERR.
                 if(blockItems.contains("") && type.equals(MergeType.MultiMerge)) {
                     translateSingle(translatedObj);
                     // translateSingle appends rows, so index 0 is still the first row produced by
                     // the earlier translation.
                     if (!translatedObj.getResults().isEmpty()) {
                         input.getResults().add(translatedObj.getResults().get(0));
                     }
                     input.setResultType(TranslateObject.TranslateResult.PARAM_ERR);

                 } else {
                  // List.remove(Object) drops only the first "#" item; the remaining items become
                  // the merged commands.
                  blockItems.remove("#");
                  String[] commands = new String[blockItems.size()];
                  blockItems.toArray(commands);
                  input.getResults().add(commands);
                  input.setResultType(TranslateObject.TranslateResult.MERGE_SUCCESS);
                 }
              }
        }
    }

    /**
     * The first source must match exactly one rule, and its first view's IDs must be numeric.
     * Every other source must also match exactly one rule and share a block number or a sequence
     * number with it. Example: first at block 3 sequence 1; a view at block 5 sequence 1 passes on
     * the sequence number.
     */
    private boolean checkMerge(TranslateObject input) {

        boolean result = true;
        List<ElemCommand> allResults =
                TransformUtility.getInstance().getCommands(input.getInfo(),
                        input.getSources()[0]);
        int size = 0;
        if (allResults.size() == 1) {
            int blockNumber = Integer.parseInt(allResults.get(0).getView().get(0).getBlockID());
            int mNumber = Integer.parseInt(allResults.get(0).getView().get(0).getSequenceID());
            size = input.getSources().length;
            int i = 1;
            for (; i < size; i++) {
                allResults =
                        TransformUtility.getInstance().getCommands(input.getInfo(),
                                input.getSources()[i]);
                if (allResults.size() != 1) {
                    result = false;
                    break;
                } else {
                    if (!checkBlockSequence(allResults.get(0), blockNumber, mNumber)) {
                        return false;
                    }
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Views are scanned in order, and the first view with an empty block or sequence ID ends the
     * scan, so views after it are never checked.
     */
    private boolean checkBlockSequence(ElemCommand elemCommand, int blockNumber,
            int mNumber) {
        boolean temp = false;
        int bNumber;
        int numInBlock;
        for (ElemView elemView : elemCommand.getView()) {
            if (elemView.getBlockID().isEmpty() || elemView.getSequenceID().isEmpty()) {
                break;
            }
            bNumber = Integer.parseInt(elemView.getBlockID());
            numInBlock = Integer.parseInt(elemView.getSequenceID());
            if (blockNumber == bNumber || mNumber == numInBlock) {
                temp = true;
                break;
            }
        }
        return temp;
    }

    /**
     * Collects the commands with these IDs from each suitable transform. With one transform, its
     * list is used. With two, the second list is used if non-empty, otherwise the first if
     * non-empty. In every other case the result is NONE, and merges and type keep their earlier
     * values.
     */
    private MergeType getMergeType(int blockNumber, int mNumber, TransformInfo info) {

        MergeType result = MergeType.NONE;
        List<ArrayList<ElemCommand>> commandList = new ArrayList<ArrayList<ElemCommand>>();
        List<ElemTransform> transformList =
                TransformUtility.getInstance().getSuitableTransforms(info);
        for (ElemTransform transform : transformList) {
            ArrayList<ElemCommand> commands = (ArrayList<ElemCommand>) TransformUtility
                    .getInstance().getCommandById(transform, blockNumber, mNumber);
            commandList.add(commands);
        }
        if (commandList.size() == 1) {
            result = judgeCommand(commandList.get(0));
            setMerges(commandList.get(0));
        }
        if (commandList.size() == 2) {
            if (!commandList.get(1).isEmpty()) {
                result = judgeCommand(commandList.get(1));
                setMerges(commandList.get(1));
            } else {
                if (!commandList.get(0).isEmpty()) {
                    result = judgeCommand(commandList.get(0));
                    setMerges(commandList.get(0));
                }
            }
        }

        return result;
    }

    /**
     * Checks each element's first view in this order: param, simple, server, append, multi. The
     * first hit ends the loop. Above does not end it, so a later element can replace it; e.g.
     * [above, simple] yields SIMPLE. The result is also stored in type.
     */
    private MergeType judgeCommand(List<ElemCommand> commands) {
        MergeType result = MergeType.NONE;
        for (ElemCommand element : commands) {
            if (element.getView().get(0).isParamProp()) {
                result = MergeType.PARAM;
                break;
            } else if (element.getView().get(0).isSimpleMerge()) {
                result = MergeType.SIMPLE;
                break;
            } else if (element.getView().get(0).isMergerSvr()) {
                result = MergeType.CLIENT_SVR;
                break;
            } else if (element.getView().get(0).isAppend()) {
                result = MergeType.APPEND;
                break;
            } else if (element.getView().get(0).isMultiMerge()) {
                result = MergeType.MultiMerge;
                break;
            } else if(element.getView().get(0).isAbove()) {
                result = MergeType.Above;
                }
        }
        setType(result);
        return result;
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<ElemCommand> getMerges() {
        return merges;
    }

    /**
     * Stores the given list reference; later getMergeType calls may replace it.
     */
    public void setMerges(List<ElemCommand> merges) {
        this.merges = merges;
    }

    /**
     * @return 返回 type
     */
    public MergeType getType() {
        return type;
    }

    /**
     * @param type 设置 type
     */
    public void setType(MergeType type) {
        this.type = type;
    }

    /**
     * A null object or info throws. The six fields are then checked in the order dest factory,
     * type and version, then source factory, type and version, and the first blank one throws its
     * own message.
     */
    @Override
    public void validateTransformInfo(TranslateObject translateObject) {
        if (translateObject == null || translateObject.getInfo() == null) {
            throw new NMTGlobalException(
                    Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_NULL"));
        }
        TransformInfo info = translateObject.getInfo();
        validateStringNotEmpty(info.getDestFactory(),
                Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_DEST_FACTORY_EMPTY"));
        validateStringNotEmpty(info.getDestType(),
                Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_DEST_TYPE_EMPTY"));
        validateStringNotEmpty(info.getDestVersion(),
                Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_DEST_VERSION_EMPTY"));
        validateStringNotEmpty(info.getSrcFactory(),
                Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_SRC_FACTORY_EMPTY"));
        validateStringNotEmpty(info.getSrcType(),
                Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_SRC_TYPE_EMPTY"));
        validateStringNotEmpty(info.getSrcVersion(),
                Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_TRANSFORM_INFO_SRC_VERSION_EMPTY"));
    }

    private void validateStringNotEmpty(String str, String msg) {
        // A string made only of whitespace counts as empty.
        if (str == null || str.trim().isEmpty()) {
            throw new NMTGlobalException(msg);
        }
    }

    /**
     * Chosen by judgeCommand from the rule views' flags; processOneToOne switches on it to pick a
     * handler, and NONE means the command is translated on its own.
     */
    public enum MergeType {
        NONE, SIMPLE, CLIENT_SVR, PARAM, APPEND, MultiMerge,Above
    }
}
