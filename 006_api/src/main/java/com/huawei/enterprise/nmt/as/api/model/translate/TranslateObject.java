/*
 * Carries one command translation: the source lines going in, groups of target commands coming out
 * with a result type, and the candidate commands found by a query. The two-argument constructor
 * also fills the info field inherited from ClientObject. getQuery takes the last source line as
 * the query text, and getBlock turns all source lines into a Block of numbered SourceCommands.
 */
package com.huawei.enterprise.nmt.as.api.model.translate;

import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * 命令翻译对象：输入的源命令行，翻译结果及结果类型，以及命令检索的结果
 */
public class TranslateObject extends ClientObject {

    /**
     * 翻译结果类型
     */
    public enum TranslateResult {
        SINGLE_SUCCESS, MERGE_SUCCESS, NEED_MERGE, MULTI, INCONSISTENT, ABANDON, PARAM_ERR, UNSUPPORT
    }

    /**
     * 源命令行
     */
    private String[] sources;

    /**
     * 翻译结果，每个元素为一组目标命令
     */
    private ArrayList<String[]> results = new ArrayList<String[]>();

    /**
     * 翻译结果类型
     */
    private TranslateResult resultType;

    /**
     * 命令检索的结果
     */
    private AbstractList<String> queryResult = new ArrayList<String>();

    public TranslateObject() {
    }

    /**
     * Keeps the passed array itself rather than a copy, so later changes to it show through
     * getSources.
     */
    public TranslateObject(String[] sources, TransformInfo info) {
        this.sources = sources;
        this.info = info;
    }

    public String[] getSources() {
        return sources;
    }

    public void setSources(String[] sources) {
        this.sources = sources;
    }

    /**
     * 检索输入：最后一行源命令（正在输入的一行），没有源命令时为null
     * 
     * @return 检索输入
     */
    public String getQuery() {
        // A null array and an empty array both give null, so callers must check before using the
        // query.
        if (sources == null || sources.length == 0) {
            return null;
        }
        // For {"vlan 10", "interface Vlanif 10"} the query is "interface Vlanif 10".
        return sources[sources.length - 1];
    }

    public AbstractList<String> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(AbstractList<String> queryResult) {
        this.queryResult = queryResult;
    }

    public ArrayList<String[]> getResults() {
        return results;
    }

    public void setResults(ArrayList<String[]> results) {
        this.results = results;
    }

    public TranslateResult getResultType() {
        return resultType;
    }

    public void setResultType(TranslateResult resultType) {
        this.resultType = resultType;
    }

    /**
     * 由源命令行组成的命令块，命令序号从1开始
     * 
     * @return 命令块
     */
    public Block getBlock() {
        // Builds a new Block on each call; with null sources the block still gets an empty command
        // list, not null.
        Block block = new Block();
        List<SourceCommand> commands = new ArrayList<SourceCommand>();
        if (sources != null) {
            for (int i = 0; i < sources.length; i++) {
                SourceCommand command = new SourceCommand();
                // Indexes start at 1, so sources[0] becomes command 1 and sources[2] becomes
                // command 3.
                command.setCommandIndex(i + 1);
                command.setCommand(sources[i]);
                commands.add(command);
            }
        }
        block.setSrcCommands(commands);
        return block;
    }
}
