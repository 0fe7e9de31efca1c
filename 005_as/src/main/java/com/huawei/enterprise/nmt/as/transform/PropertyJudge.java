/*
 * Classifies command lines of the target version as logical (parent), sub-block or repeated
 * commands. The constructor reads the transform dictionary once and collects each command's
 * processed name into the list matching its first view's flags. isLogical, isSub and isRepeat then
 * test a line against those names as case-insensitive regular expressions. A command whose view
 * has several flags set goes into several lists.
 */
package com.huawei.enterprise.nmt.as.transform;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemCommand;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemTransform;
import com.huawei.enterprise.nmt.as.api.model.rule.ElemView;
import com.huawei.enterprise.nmt.as.api.model.rule.Transforms;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * [目标版本的命令特征类]
 *
 *
 */
public class PropertyJudge {
    /**
     * 逻辑（父）命令集合
     */
    private List<String> logicalCmds = new ArrayList<String>();

    /**
     * 子块命令集合
     */
    private List<String> subCmds = new ArrayList<String>();

    /**
     * 重复命令集合
     */
    private List<String> repeatedCmds = new ArrayList<String>();

    /**
     * 构造函数
     *
     * @param transWords 转换字典
     */
    public PropertyJudge(Transforms transWords) {
        // Any exception while reading the dictionary is logged and swallowed, so the lists keep
        // whatever was collected before the failure, possibly nothing.
        try {
            // 遍历转换规则，找到逻辑，子块，重复命令列表
            if (transWords.getTransform() != null) {
                // A dictionary with no transforms leaves all three lists empty, and every judge
                // call then returns false.
                for (ElemTransform transform : transWords.getTransform()) {
                    for (ElemCommand command : transform.getCommand()) {
                        String srcCmd = command.getProcessedName();
                        // Only the first view of each command is consulted; further views do not
                        // affect classification.
                        ElemView view = command.getView().get(0);

                        // The null check lets a missing parent flag count as not logical instead
                        // of failing the unboxing.
                        if (view.isParent() != null && view.isParent()) {
                            logicalCmds.add(srcCmd);
                        }

                        if (view.isRepeat()) {
                            repeatedCmds.add(srcCmd);
                        }

                        if (view.isSubblock()) {
                            subCmds.add(srcCmd);
                        }
                    }
                }

            }
        } catch (Exception e) {
            LogManager.recordLog(LogType.error, e.getMessage(), e);
        }
    }

    /**
     * 获取logicalCmds
     *
     * @return 返回 logicalCmds
     */
    public List<String> getLogicalCmds() {
        return logicalCmds;
    }

    /**
     * 设置 logicalCmds
     *
     * @param logicalCmds 设置 logicalCmds
     */
    public void setLogicalCmds(List<String> logicalCmds) {
        this.logicalCmds = logicalCmds;
    }

    /**
     * 获取subCmds
     *
     * @return 返回 subCmds
     */
    public List<String> getSubCmds() {
        return subCmds;
    }

    /**
     * 设置 subCmds
     *
     * @param subCmds 设置 subCmds
     */
    public void setSubCmds(List<String> subCmds) {
        this.subCmds = subCmds;
    }

    /**
     * 获取repeatedCmds
     *
     * @return 返回 repeatedCmds
     */
    public List<String> getRepeatedCmds() {
        return repeatedCmds;
    }

    /**
     * 设置 repeatedCmds
     *
     * @param repeatedCmds 设置 repeatedCmds
     */
    public void setRepeatedCmds(List<String> repeatedCmds) {
        this.repeatedCmds = repeatedCmds;
    }

    /**
     * 是否包含逻辑行
     *
     * @param line 每一行命令
     * @return 是否包含逻辑行
     */
    public boolean isLogical(String line) {
        return judge(getLogicalCmds(), line);
    }

    /**
     * 是否是子块命令
     *
     * @param line 每一行命令
     * @return 是否是子块命令
     */
    public boolean isSub(String line) {
        return judge(getSubCmds(), line);
    }

    /**
     * 该规则是否是平级并列的子块
     *
     * @param line 每一行命令
     * @return 是否是平级并列的子块
     */
    public boolean isRepeat(String line) {
        return judge(getRepeatedCmds(), line);
    }

    /**
     * 命令行是否匹配列表中的任一命令（忽略大小写）
     *
     * @param tempCmds 命令正则集合
     * @param line 每一行命令
     * @return 是否匹配
     */
    private boolean judge(List<String> tempCmds, String line) {
        boolean result = false;
        for (String temp : tempCmds) {
            // Each entry is compiled as a regular expression on every call and must match the
            // whole line, ignoring case. Example: entry "vlan \d+" matches "VLAN 10" but not "vlan
            // 10 name x". It returns true at the first match and false for an empty list.
            Matcher matcher = Pattern.compile(temp, Pattern.CASE_INSENSITIVE).matcher(line);
            if (matcher.matches()) {
                result = true;
                break;
            }
        }

        return result;
    }
}
