/*
 * One node of the command tree built by CommandParser, with its type deciding how it is expanded:
 * a COMMAND node is emitted as its text, while MUST_SELECT and OPTIONAL nodes are expanded from
 * their child list.
 */
package com.huawei.enterprise.nmt.as.api.model.param;

import java.util.ArrayList;
import java.util.List;

/**
 * 结构命令类
 * 
 */
public class StructureCommand
{
    //type == COMMAND:有命令
    //type == MUST_SELECT:多条命令，其中一条被选
    //type == OPTIONAL:可选命令
    private EnumStructureCommandType type;
    
    /**
     * Child nodes: one per alternative of a MUST_SELECT node, the parsed contents of an OPTIONAL
     * node, or the recursively parsed pieces of a MIXED alternative.
     */
    private List<StructureCommand> structureCommandList = new ArrayList<StructureCommand>();
    
    /**
     * Raw matched text, with its braces or brackets for MUST_SELECT and OPTIONAL nodes; the parser
     * reads it only for COMMAND nodes and COMMAND alternatives.
     */
    private String command;
    
    private List<String> mustSelectCommand = new ArrayList<String>();
    
    
    public StructureCommand()
    {
        super();
    }
    
    public EnumStructureCommandType getType()
    {
        return type;
    }
    
    public void setType(EnumStructureCommandType type)
    {
        this.type = type;
    }
    
    public List<StructureCommand> getStructureCommandList()
    {
        return structureCommandList;
    }
    
    public void setStructureCommandList(List<StructureCommand> structureCommandList)
    {
        this.structureCommandList = structureCommandList;
    }
    
    public String getCommand()
    {
        return command;
    }
    
    public void setCommand(String command)
    {
        this.command = command;
    }
    
    public List<String> getMustSelectCommand()
    {
        return mustSelectCommand;
    }
    
    public void setMustSelectCommand(List<String> mustSelectCommand)
    {
        this.mustSelectCommand = mustSelectCommand;
    }
    
    @Override
    public String toString()
    {
        return new StringBuilder("StructureCommand [command=").append(command)
                .append(", type=")
                .append(type)
                .append(", structureCommandList=")
                .append(structureCommandList)
                .append(", mustSelectCommand=")
                .append(mustSelectCommand)
                .append("]")
                .toString();
    }
    
}
