/*
 * Represents one source command line together with the bookkeeping a conversion attaches to it:
 * whether and where it was transformed, its line indexes, and a map of indexes. The placeholder
 * logic works in three steps: getKey scans the command for {name} tokens, setChangeSrcCmd replaces
 * each token with the value at the same position, and getChangeSrcCmd returns that substituted
 * line or, if none was built, the raw command. Index fields start at ParameterInfo.DEFAULT_INT and
 * the transform state starts at Normal.
 */
package com.huawei.enterprise.nmt.as.api.model.comm;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 源命令
 */
public class SourceCommand {

    /**
     * 命令
     */
    private String command = "";

    /**
     * 命令是否被转换
     */
    private ParameterInfo.CommandTransform commandTransform = ParameterInfo.CommandTransform.Normal;

    /**
     * 转换后的行数
     */
    private int transformedIndex = ParameterInfo.DEFAULT_INT;

    /**
     * 带变量的命令行
     */
    private String changeSrcCmd = "";

    /**
     * 命令行索引
     */
    private int commandIndex = ParameterInfo.DEFAULT_INT;

    /**
     * 实际命令行索引
     */
    private int actualInde = ParameterInfo.DEFAULT_INT;

    /**
     * 无变量替换前的命令相对于实际命令行的行索引
     */
    private Map<Integer, Integer> actualIndexMap = new HashMap<Integer, Integer>();

    public SourceCommand() {
    }

    public SourceCommand(String command) {
        this.command = command;
    }

    /**
     * 返回命令
     * 
     * @return 命令
     */
    public String getCommand() {
        return command;
    }

    /**
     * 设置命令
     * 
     * @param command
     *            命令
     */
    public void setCommand(String command) {
        // Unlike the one-argument constructor, this setter normalises its input: it trims leading
        // and trailing blanks and collapses runs of spaces to one, so "  vlan   10 " becomes "vlan
        // 10". A null argument throws NullPointerException.
        this.command = command.trim().replaceAll(" +", " ");
    }

    /**
     * 返回命令所在行的索引
     * 
     * @return 命令所在行的索引
     */
    public Integer getCommandIndex() {
        return commandIndex;
    }

    /**
     * 设置命令所在行的索引
     * 
     * @param commandIndex
     *            命令所在行的索引
     */
    public void setCommandIndex(Integer commandIndex) {
        this.commandIndex = commandIndex;
    }

    /**
     * 返回命令是否被转换
     * 
     * @return 命令是否被转换
     */
    public ParameterInfo.CommandTransform getCommandTransform() {
        return commandTransform;
    }

    /**
     * 设置命令是否被转换
     * 
     * @param commandTransform
     *            命令是否被转换
     */
    public void setCommandTransform(ParameterInfo.CommandTransform commandTransform) {
        this.commandTransform = commandTransform;
    }

    /**
     * 返回转换后的行数
     * 
     * @return 转换后的行数
     */
    public int getTransformedIndex() {
        return transformedIndex;
    }

    /**
     * 设置转换后的行数
     * 
     * @param transformedIndex
     *            转换后的行数
     */
    public void setTransformedIndex(int transformedIndex) {
        this.transformedIndex = transformedIndex;
    }

    /**
     * 返回带变量的命令行
     * 
     * @return 带变量的命令行
     */
    public String getChangeSrcCmd() {
        // An empty value means no substitution has been done yet, so the raw command is stored and
        // returned. Once stored, it is not refreshed by a later setCommand.
        if (changeSrcCmd.isEmpty()) {
            changeSrcCmd = command;
        }

        return changeSrcCmd;
    }

    /**
     * 替换命令中key对应的变量
     * 
     * @param targetValue
     *            key对应的值
     */
    public void setChangeSrcCmd(List<String> targetValue) {
        // Keys and values are paired by position, and String.replace swaps every occurrence of a
        // key, so "set {a} {b}" with values ["1", "2"] gives "set 1 2". If the counts differ, the
        // mismatch is logged at info level and the result is the unsubstituted command.
        List<String> key = getKey();
        changeSrcCmd = command;
        int size = key.size();
        if (size == targetValue.size()) {
            for (int i = 0; i < size; i++) {
                changeSrcCmd = changeSrcCmd.replace(key.get(i), targetValue.get(i));
            }
        } else {
            LogManager.recordLog(LogType.info, "长度不一致");
        }
    }

    /**
     * 查找命令中带{}的变量的名字
     * 
     * @return 命令中带{}的变量的名字
     */
    public List<String> getKey() {
        List<String> result = new ArrayList<String>();
        // Pairs each "{" with the next "}" and keeps the braces. For "set {a} to {b}", start 4 and
        // end 6 add "{a}", then start 11 and end 13 add "{b}", and then finding no further "{"
        // ends the loop. A command without "{" yields an empty list.
        int start = command.indexOf("{");
        int end = command.indexOf("}");
        if (start != -1) {
            do {
                result.add(command.substring(start, end + 1));
                start = command.indexOf("{", end + 1);
                end = command.indexOf("}", end + 2);
            } while (start != -1);
        }

        return result;
    }

    /**
     * 返回实际命令行索引
     * 
     * @return 实际命令行索引
     */
    public int getActualInde() {
        return actualInde;
    }

    /**
     * 设置实际命令行索引
     * 
     * @param actualInde
     *            实际命令行索引
     */
    public void setActualInde(int actualInde) {
        this.actualInde = actualInde;
    }

    /**
     * 返回实际命令行索引
     * 
     * @return 实际命令行索引
     */
    public Map<Integer, Integer> getActualIndexMap() {
        return actualIndexMap;
    }

    /**
     * 设置实际命令行索引
     * 
     * @param actualIndexMap
     *            实际命令行索引
     */
    public void setActualIndexMap(Map<Integer, Integer> actualIndexMap) {
        this.actualIndexMap = actualIndexMap;
    }
}
