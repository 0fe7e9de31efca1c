/*
 * Carries the result of producing an export file: a real path, a server storage path, a saveDir
 * value, and a success value with its message text. Every field is a String, and the accessors
 * store and return values with no checks.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * 生成文件名报告传输对象
 *
 */
public class FileNameDto implements Serializable
{
    private static final long serialVersionUID = -2868428921448971390L;
    
    /**
     * 真实路径
     */
    private String  pathDir;
    
    /**
     * 服务器存储路径
     */
    private String  fileDir;
    
    /**
     * 是否实际存在文件路径
     */
    private String  saveDir;
    /**
     * A String rather than a boolean, so any text a caller sets is passed through unchanged.
     */
    private String exportSucceed;
    /**
     * Message text sent along with exportSucceed so that a caller can show it beside the outcome.
     */
    private String exportSucceedTips;
    
    public String getExportSucceedTips()
    {
        return exportSucceedTips;
    }
    public void setExportSucceedTips(String exportSucceedTips)
    {
        this.exportSucceedTips = exportSucceedTips;
    }
    public String getExportSucceed()
    {
        return exportSucceed;
    }
    public void setExportSucceed(String exportSucceed)
    {
        this.exportSucceed = exportSucceed;
    }

    public String getSaveDir()
    {
        return saveDir;
    }
    public void setSaveDir(String saveDir)
    {
        this.saveDir = saveDir;
    }
    public String getFileDir()
    {
        return fileDir;
    }
    public void setFileDir(String fileDir)
    {
        this.fileDir = fileDir;
    }
    public String getPathDir()
    {
        return pathDir;
    }
    public void setPathDir(String pathDir)
    {
        this.pathDir = pathDir;
    }

}
