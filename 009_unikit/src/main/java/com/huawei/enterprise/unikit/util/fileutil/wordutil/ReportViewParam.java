/*
 * Two string properties with plain getters and setters; the time is kept as text, so no format is
 * checked or applied here.
 */
package com.huawei.enterprise.unikit.util.fileutil.wordutil;

/**
 * Word 报告参数：写入报告封面的项目名和时间，业务模块可继承扩展
 */
public class ReportViewParam
{
    /**
     * 项目名
     */
    private String projectName;

    /**
     * 报告时间
     */
    private String time;

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }
}
