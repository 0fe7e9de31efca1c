package com.huawei.enterprise.nmt.as.api.model;

import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * obiect pt simulare companie custom
 * 
 */
public class CustomObject
{
    /** action. */
    private EnumColumnAction action;
    
    /** block first command. */
    private String blockFirstCommand;
    
    /** command. */
    private List<String> command = new ArrayList<String>();
    
    /** times. */
    private int times = 1;
    
    /**
     * constructor.
     */
    public CustomObject()
    {
    }
    
    /**
     * Instantiates a new custom object.
     * 
     * @param action the action
     * @param command the command
     * @param blockFirstCommand the block first command
     */
    public CustomObject(EnumColumnAction action, String[] command, String blockFirstCommand)
    {
        // Setters are used so the constructor behaves like setting each field by hand.
        this.setAction(action);
        // With a null array the default empty list is kept, so getCommand never returns null from
        // this constructor.
        if (command != null)
        {
            // Arrays.asList is fixed size and backed by the caller's array; adding to the returned
            // list throws, and changes to the array show through.
            this.setCommand(Arrays.asList(command));
        }
        this.setBlockFirstCommand(blockFirstCommand);
    }
    
    /**
     * 获取.
     * 
     * @return the blockFirstCommand
     */
    public String getBlockFirstCommand()
    {
        return blockFirstCommand;
    }
    
    /**
     * 设置.
     * 
     * @param blockFirstCommand the blockFirstCommand to set
     */
    public void setBlockFirstCommand(String blockFirstCommand)
    {
        this.blockFirstCommand = blockFirstCommand;
    }
    
    /**
     * 获取.
     * 
     * @return the command
     */
    public List<String> getCommand()
    {
        return command;
    }
    
    /**
     * 设置.
     * 
     * @param command the command to set
     */
    public void setCommand(List<String> command)
    {
        // The list is stored as given, so callers share it with this object and a null argument
        // makes getCommand return null.
        this.command = command;
    }
    
    /**
     * 获取.
     * 
     * @return the times
     */
    public int getTimes()
    {
        return times;
    }
    
    /**
     * 设置.
     * 
     * @param times the times to set
     */
    public void setTimes(int times)
    {
        // Starts at 1; no range check is made, so zero or negative values are kept.
        this.times = times;
    }
    
    /**
     * 获取.
     * 
     * @return the action
     */
    public EnumColumnAction getAction()
    {
        return action;
    }
    
    /**
     * 设置.
     * 
     * @param action the action to set
     */
    public void setAction(EnumColumnAction action)
    {
        this.action = action;
    }
}
