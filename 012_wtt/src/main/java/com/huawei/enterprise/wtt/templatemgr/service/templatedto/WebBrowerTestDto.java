/*
 * A serializable bean holding the web-browsing test parameters: the number of test sites, the site
 * URL, limits for first-packet response time, page completion time, packet loss and overall
 * timeout, plus a list of CompleteSsidDto entries. Every threshold is kept as a String, so no
 * parsing or range check happens here. TemplateBaseAction fills it from queryWebBrowerTestInfo.
 * ParamSetAction hands it to updateWebBrowerTestInfo on save, and on recover turns it into JSON
 * with JSONObject.fromObject.
 */
package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

import java.util.List;

/**
 * 网页浏览相关测试项DTO类
 */
public class WebBrowerTestDto extends QuickTestParamSetDto
{
    
    /**
     * Fixed version id for Java serialization; changing it breaks deserialization of instances
     * written with this value.
     */
    private static final long serialVersionUID = -3304075832404630012L;

    /**
     * 测试站点数目
     */
    private String testNum;
    
    /**
     * 站点URL
     */
    private String webURL;
    
    /**
     * 页面首包响应时间
     */
    private String firstMaxOvertime;
    
    /**
     * 页面完成时间
     */
    private String maxloadTime;
    
    /**
     * 最大丢包率
     */
    private String loseSucceed;
    
    /**
     * 最大超时时间
     */
    private String maxOvertime;
    
    /**
     * SSID列表
     */
    private List<CompleteSsidDto> cmpSsidList;

    /**
     * @return testNum
     */
    public String getTestNum()
    {
        return testNum;
    }

    /**
     * @param testNum 要设置的 testNum
     */
    public void setTestNum(String testNum)
    {
        this.testNum = testNum;
    }

    /**
     * @return webURL
     */
    public String getWebURL()
    {
        return webURL;
    }

    /**
     * @param webURL 要设置的 webURL
     */
    public void setWebURL(String webURL)
    {
        this.webURL = webURL;
    }

    /**
     * @return firstMaxOvertime
     */
    public String getFirstMaxOvertime()
    {
        return firstMaxOvertime;
    }

    /**
     * @param firstMaxOvertime 要设置的 firstMaxOvertime
     */
    public void setFirstMaxOvertime(String firstMaxOvertime)
    {
        this.firstMaxOvertime = firstMaxOvertime;
    }

    /**
     * @return maxloadTime
     */
    public String getMaxloadTime()
    {
        return maxloadTime;
    }

    /**
     * @param maxloadTime 要设置的 maxloadTime
     */
    public void setMaxloadTime(String maxloadTime)
    {
        this.maxloadTime = maxloadTime;
    }

    /**
     * @return loseSucceed
     */
    public String getLoseSucceed()
    {
        return loseSucceed;
    }

    /**
     * @param loseSucceed 要设置的 loseSucceed
     */
    public void setLoseSucceed(String loseSucceed)
    {
        this.loseSucceed = loseSucceed;
    }

    /**
     * @param maxOvertime 要设置的 maxOvertime
     */
    public void setMaxOvertime(String maxOvertime)
    {
        // Unlike the other pairs, this setter comes before its getter; the order has no effect on
        // bean property access.
        this.maxOvertime = maxOvertime;
    }

    /**
     * @return maxOvertime
     */
    public String getMaxOvertime()
    {
        return maxOvertime;
    }

    /**
     * @return cmpSsidList
     */
    public List<CompleteSsidDto> getCmpSsidList()
    {
        // Returns the stored list itself, so changes the caller makes to it show up in this DTO.
        return cmpSsidList;
    }

    /**
     * @param cmpSsidList 要设置的 cmpSsidList
     */
    public void setCmpSsidList(List<CompleteSsidDto> cmpSsidList)
    {
        // Keeps the caller's list reference as given, including null; later changes to that list
        // are visible here.
        this.cmpSsidList = cmpSsidList;
    }
    
}
