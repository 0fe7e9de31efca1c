/*
 * Holds the top-level list of StructureCommand nodes that CommandParser fills from a command
 * description and then expands; the setter replaces the list by reference.
 */
package com.huawei.enterprise.nmt.as.api.model.param;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象命令类
 * 
 */
public class CommandObject
{
    /**
     * Starts as an empty list so the parser can add nodes through the getter without a null check.
     */
    private List<StructureCommand> structureCommandList = new ArrayList<StructureCommand>();
    
    
    public CommandObject()
    {
        super();
    }
    
    public List<StructureCommand> getStructureCommandList()
    {
        return structureCommandList;
    }
    
    public void setStructureCommandList(List<StructureCommand> structureCommandList)
    {
        this.structureCommandList = structureCommandList;
    }
    
    @Override
    public String toString()
    {
        return new StringBuilder("CommandObject [structureCommandList=").append(structureCommandList)
                .append("]")
                .toString();
    }
    
}
