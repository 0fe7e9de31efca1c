package com.huawei.enterprise.esuit.update.api;

import com.huawei.enterprise.esuit.update.as.rule.DownloadFile;

/**
 * 自动更新 显示信息类
 *
 */
public class AutoData
{
    /**名称*/
    private String name = "";
    
    /**版本*/
    private String version = "";
    
    /**描述*/
    private String description = "";
    
    /**是否选中*/
    private boolean check = false;
    
    /**
     * 构造方法
     *
     * @param download 服务器端下载文件, 可为null
     */
    public AutoData(DownloadFile download)
    {
        // A null download leaves name, version and description as empty strings and check as
        // false.
        if (null != download)
        {
            this.name = download.getName();
            this.version = download.getVersion();
            this.description = download.getDescription();
        }
    }
    
    /**
     * 获取 name
     *
     * @return the name
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * 设置 name
     *
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * 获取 version
     *
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }
    
    /**
     * 设置 version
     *
     * @param version the version to set
     */
    public void setVersion(String version)
    {
        this.version = version;
    }
    
    /**
     * 获取 description
     *
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * 设置 description
     *
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    /**
     * 获取 check
     *
     * @return the check
     */
    public boolean isCheck()
    {
        return check;
    }
    
    /**
     * 设置 check
     *
     * @param check the check to set
     */
    public void setCheck(boolean check)
    {
        // Starts false, so a package is only installed once something ticks it.
        this.check = check;
    }
}
