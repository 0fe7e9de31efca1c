/*
 * Turns a list of Blocks into plain command lines, filling each command's {name} placeholders with
 * values from a RowData row. getProcTempObject walks the blocks; getBlockProcCmd emits a "#" line
 * followed by one line per source command; and getSourceProcCmd substitutes placeholders through
 * SourceCommand and strips // comments. The template file is static, so one value is shared by
 * every instance.
 */
package com.huawei.enterprise.nmt.as.api.model.convert;

import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.excel.RowData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板对象
 */
public class TemplateObject {
    /**
     * 模板文件
     */
    private static File templateFile = null;
    
    /**
     * 模板对象
     */
    private List<Block> originalObject = null;
    
    /**
     * 模板数据
     */
    private RowData row = null;
    
    /**
     * constructor
     * 
     * @param originalObject 模板对象
     * @param row 模板数据
     */
    public TemplateObject(List<Block> originalObject, RowData row) {
        this.originalObject = originalObject;
        this.row = row;
    }

    /**
     * 获取模板文件
     * 
     * @return 模板文件
     */
    public static File getTemplateFile() {
        return templateFile;
    }

    /**
     * 设置模板文件
     * 
     * @param templateFile 模板文件
     */
    public static void setTemplateFile(File templateFile) {
        TemplateObject.templateFile = templateFile;
    }

    /**
     * 获取模板转换后的文件
     * 
     * @return 模板转换后的文件
     */
    public String[] getProcTempObject() {
        String[] temp = null;
        List<String> lines = new ArrayList<String>();
        if (originalObject != null) {
            for (Block block : originalObject) {
                lines.addAll(getBlockProcCmd(block));
            }
            
            temp = new String[lines.size()];
            lines.toArray(temp);            
        }
        
        // Returns null when no block list was given; an empty block list yields an empty array.
        return temp;
    }
    
    private List<String> getBlockProcCmd(Block block) {
        List<String> lines = new ArrayList<String>();
        lines.add("#");
        for (SourceCommand command : block.getSrcCommands()) {
            lines.add(getSourceProcCmd(command));
        }
        
        return lines;
    }
    
    private String getSourceProcCmd(SourceCommand cmd) {
        String temp = cmd.getCommand();
        List<String> value = new ArrayList<String>();
        List<String> key = cmd.getKey();
        if (!key.isEmpty()) {
            // Without a row the value list stays empty, so the count check in setChangeSrcCmd
            // fails and the command is kept unsubstituted.
            if (row != null) {
                for (String v : key) {
                    // 需要去除{}
                    if (!v.isEmpty()) {
                        // Strips the braces, so the key "{vlan}" becomes the column name "vlan".
                        value.add(row.getValueByColumnName(v.substring(1, v.length() - 1)));
                    }
                }
            }
            // This changes the SourceCommand's stored substituted line, so the Block's commands
            // keep the row values after this call.
            cmd.setChangeSrcCmd(value);
            temp = cmd.getChangeSrcCmd();
        }
        return deleteDescription(temp);
    }
    
    /**
     * 去除命令行的注释
     * @param ruleStr 命令行
     * @return 去除注释的命令行
     */
    private String deleteDescription(String ruleStr) {
        // Removes everything from the first "//" to the end of the line, so "vlan 10 // uplink"
        // becomes "vlan 10 " with the space before the marker kept.
        return ruleStr.replaceAll("//.*", "");
    }
}
