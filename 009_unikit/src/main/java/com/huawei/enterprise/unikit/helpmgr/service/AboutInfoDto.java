package com.huawei.enterprise.unikit.helpmgr.service;

import java.io.Serializable;

//AboutInfoDto简介
/**
 * 帮助管理模块关于Bean.存放关于时相应Bean
 * 
 * 
 */
public class AboutInfoDto implements Serializable
{
    /**
     * A fixed serialization id; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 3527907317522737278L;

    /**
     * @MemberField imageName
     */
    private String imageName;

    /**
     * @MemberField toolName
     */
    private String toolName;

    /**
     * @MemberField toolCopyright
     */
    private String toolCopyright;

    /**
     * @MemberField officialURL
     */
    private String officialURL;

    /**
     * @MemberField toolVersion
     */
    private String toolVersion;

    public String getImageName()
    {
        return imageName;
    }

    public void setImageName(String imageName)
    {
        this.imageName = imageName;
    }

    public String getToolName()
    {
        return toolName;
    }

    public void setToolName(String toolName)
    {
        this.toolName = toolName;
    }

    public String getToolCopyright()
    {
        return toolCopyright;
    }

    public void setToolCopyright(String toolCopyright)
    {
        this.toolCopyright = toolCopyright;
    }

    public String getOfficialURL()
    {
        return officialURL;
    }

    public void setOfficialURL(String officialURL)
    {
        this.officialURL = officialURL;
    }

    public String getToolVersion()
    {
        return toolVersion;
    }

    public void setToolVersion(String toolVersion)
    {
        this.toolVersion = toolVersion;
    }
}
