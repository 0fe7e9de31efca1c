/*
 * Expands a command description, where {a|b} means exactly one alternative and [x] means x may be
 * left out, into a list of concrete commands. parse first builds a tree: addSubStructureCommand
 * cuts the text with one regex into plain, brace and bracket pieces, and setSubCommand recurses
 * into braces and brackets, using splitAlternatives to separate choices. generateSourceCommand
 * then walks the tree in text order, folding each node into an accumulated list through ListTool.
 * The compiled pattern is the only instance state and is only read.
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import com.huawei.enterprise.nmt.as.api.model.param.CommandObject;
import com.huawei.enterprise.nmt.as.api.model.param.EnumStructureCommandType;
import com.huawei.enterprise.nmt.as.api.model.param.StructureCommand;
import com.huawei.enterprise.nmt.as.api.util.ListTool;
import com.huawei.enterprise.nmt.as.api.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 命令描述解析类
 * 
 */
public class CommandParser
{
    private String regExp = "(\\{(([^\\{\\}\\|]*)|((\\{[^\\}]*\\})*))+(\\|(([^\\{\\}]*)|((\\{[^\\}]*\\})*))+)+\\})|(\\[(([^\\[\\]]*)|((\\[[^\\]]*\\])*))+\\])|(((@param(\\[\\d+\\])*(\\(.*?\\))*)|([^\\{\\}\\[\\]@]+))+)";
    
    private Pattern pattern = Pattern.compile(regExp, Pattern.DOTALL);
    
    
    /**
     * 本方法负责将命令描述展开成一个列表，其中每一项都是一条合规的命令
     * 
     * {}：多选一
     * []：0或一
     * @param regexd 命令描述
     * @return 展开后的命令列表
     */
    public List<String> parse(String regexd)
    {
        //初始化一个对象命令
        CommandObject objectCommand = new CommandObject();
        //递归构造出命令树
        addSubStructureCommand(regexd, objectCommand.getStructureCommandList());
        
        List<String> srcOpera = this.generateSourceCommand(objectCommand.getStructureCommandList());
        List<String> operations = new ArrayList<String>();
        for (String op : srcOpera)
        {
            // Only outer whitespace and runs of spaces are normalized, e.g. ' display  vlan '
            // becomes 'display vlan'; tabs and newlines inside are kept.
            op = op.trim().replaceAll(" +", " ");
            operations.add(op);
        }
        return operations;
    }
    
    /**
     * 递归解析命令，生成树
     * 
     * @param cmdStr 被处理的命令
     * @param currStructureCommandList 当前结构链
     */
    private void addSubStructureCommand(String cmdStr, List<StructureCommand> currStructureCommandList)
    {
        //建立匹配器
        Matcher matc = pattern.matcher(cmdStr);
        
        String command = null;
        String mustSelect = null;
        String optional = null;
        
        // Matches are consumed left to right, so nodes are added in the order they appear; text
        // that no alternative matches is passed over by find.
        while (matc.find())
        {
            command = null;
            mustSelect = null;
            optional = null;
            StructureCommand sc = null;
            //取出match结果
            command = matc.group(16);
            mustSelect = matc.group(1);
            optional = matc.group(11);
            //初始化一个命令
            sc = new StructureCommand();
            if (!StringTool.isEmpty(command))
            {
                sc.setCommand(command);
                sc.setType(EnumStructureCommandType.COMMAND);
                currStructureCommandList.add(sc);
            }
            if (!StringTool.isEmpty(mustSelect))
            {
                sc.setCommand(mustSelect);
                sc.setType(EnumStructureCommandType.MUST_SELECT);
                this.setSubCommand(sc, mustSelect, EnumStructureCommandType.MUST_SELECT);
                currStructureCommandList.add(sc);
            }
            if (!StringTool.isEmpty(optional))
            {
                sc.setCommand(optional);
                sc.setType(EnumStructureCommandType.OPTIONAL);
                this.setSubCommand(sc, optional, EnumStructureCommandType.OPTIONAL);
                currStructureCommandList.add(sc);
            }
        }
        
    }
    
    /**
     * 设置子命令选项
     * 
     * @param sc
     * @param comm
     * @param type
     */
    private void setSubCommand(StructureCommand sc, String comm, EnumStructureCommandType type)
    {
        // 去掉首尾的括号，结束位置按未去空白的长度计算
        comm = comm.trim().substring(1, comm.length() - 1);
        // E.g. '{a|b}' has length 5, so substring(1, 4) leaves 'a|b'; the trim changes nothing
        // because matched groups begin and end with a bracket.
        String[] mutex_array = null;
        
        if (EnumStructureCommandType.MUST_SELECT == type)
        {
            //-----多选一：按"|"拆分各个候选
            mutex_array = this.splitAlternatives(comm);
            
            for (String cmd : mutex_array)
            {
                //初始化一个命令
                StructureCommand commandTree = new StructureCommand();
                commandTree.setCommand(cmd);
                commandTree.setType(EnumStructureCommandType.COMMAND);
                // An alternative containing its own {x|y} group becomes MIXED and is parsed
                // recursively into its children; otherwise it stays COMMAND and its text, spaces
                // and any [..] part included, is one choice as written.
                if (cmd.matches(".*((\\{[^\\|]+(\\|[^\\|]+)+\\}))+.*"))
                {
                    commandTree.setType(EnumStructureCommandType.MIXED);
                    this.addSubStructureCommand(cmd, commandTree.getStructureCommandList());
                }
                sc.getStructureCommandList().add(commandTree);
            }
        }
        else
        {
            //--------可选的：再处理
            this.addSubStructureCommand(comm, sc.getStructureCommandList());
        }
    }
    
    /**
     * 按最外层的"|"拆分候选，嵌套的{}内的"|"不拆分
     * 
     * @param comm
     * @return
     */
    private String[] splitAlternatives(String comm)
    {
        List<String> parts = new ArrayList<String>();
        // depth counts open braces so that a '|' inside a nested group is kept, e.g. 'a|{b|c}|d'
        // gives 'a', '{b|c}' and 'd'.
        int depth = 0;
        int start = 0;
        for (int i = 0; i < comm.length(); i++)
        {
            char ch = comm.charAt(i);
            if (ch == '{')
            {
                depth++;
            }
            else if (ch == '}')
            {
                depth--;
            }
            else if (ch == '|' && depth == 0)
            {
                parts.add(comm.substring(start, i));
                start = i + 1;
            }
        }
        // The text after the last top-level '|' is always added, then trailing empty parts are
        // dropped: 'a|b|' gives two parts, while an empty part at the start or middle, as in '|a',
        // stays as an empty alternative.
        parts.add(comm.substring(start));
        while (!parts.isEmpty() && parts.get(parts.size() - 1).isEmpty())
        {
            parts.remove(parts.size() - 1);
        }
        return parts.toArray(new String[parts.size()]);
    }
    
    /**
     * 根据命令树生成所有命令组合
     * 
     * @param currStructureCommandList
     * @return
     */
    private List<String> generateSourceCommand(List<StructureCommand> currStructureCommandList)
    {
        // Starts empty and is replaced by each ListTool result, so nodes combine in text order;
        // MIXED nodes occur only as MUST_SELECT children and fall to default here.
        List<String> sourceOpera = new ArrayList<String>();
        for (StructureCommand sc : currStructureCommandList)
        {
            switch (sc.getType())
            {
                case COMMAND:
                    sourceOpera = ListTool.allAdd(sourceOpera, sc.getCommand());
                    break;
                case MUST_SELECT:
                    sourceOpera = this.addAllMustSelectCommand(sourceOpera, sc);
                    break;
                case OPTIONAL:
                    sourceOpera = this.addAllOptionalCommand(sourceOpera, sc);
                    break;
                default:
                    break;
            }
        }
        return sourceOpera;
    }
    
    /**
     * add all must select command to source opera list
     * 
     * @param srcList
     * @param sc
     * @return
     */
    private List<String> addAllMustSelectCommand(List<String> srcList, StructureCommand sc)
    {
        // Every alternative is flattened to plain strings first, then combined with what has been
        // built so far.
        List<String> mustSelectList = this.getMustSelectCommandList(sc);
        srcList = ListTool.multiplicationAdd(srcList, mustSelectList);
        return srcList;
    }
    
    /**
     * get must select command list
     * 
     * @param sc
     * @return
     */
    private List<String> getMustSelectCommandList(StructureCommand sc)
    {
        List<String> mustSelectList = new ArrayList<String>();
        for (StructureCommand command : sc.getStructureCommandList())
        {
            // A COMMAND child is one choice as written; a MIXED child contributes every string its
            // subtree expands to.
            switch (command.getType())
            {
                case COMMAND:
                    mustSelectList.add(command.getCommand());
                    break;
                case MIXED:
                    List<String> generateSrcOpera = this.generateSourceCommand(command.getStructureCommandList());
                    mustSelectList.addAll(generateSrcOpera);
                    break;
                default:
                    break;
            }
        }
        return mustSelectList;
    }
    
    private List<String> addAllOptionalCommand(List<String> srcList, StructureCommand sc)
    {
        // optionalList is a new list from generateSourceCommand, so appending the empty string,
        // the choice of leaving the part out, does not touch the tree.
        List<String> optionalList = this.generateSourceCommand(sc.getStructureCommandList());
        optionalList.add("");
        srcList = ListTool.multiplicationAdd(srcList, optionalList);
        return srcList;
    }
}
