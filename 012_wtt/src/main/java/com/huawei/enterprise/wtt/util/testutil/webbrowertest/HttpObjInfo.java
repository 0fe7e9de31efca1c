package com.huawei.enterprise.wtt.util.testutil.webbrowertest;

/**
 * 每轮测试的时候承载值的对象
 */
public class HttpObjInfo
{
    private String url;
    
    private int testTimes;
    
    /**
     * Both fields at 0 mean no result yet. The tester's wait loop and its failure check both
     * depend on that.
     */
    private long tfDelay = 0l;
    
    private long tfCostTime = 0l;
    
    /**
     * @return the url
     */
    public String getUrl()
    {
        return url;
    }
    
    /**
     * @param url the url to set
     */
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    /**
     * @return the testTimes
     */
    public int getTestTimes()
    {
        return testTimes;
    }
    
    /**
     * @param testTimes the testTimes to set
     */
    public void setTestTimes(int testTimes)
    {
        this.testTimes = testTimes;
    }
    
    /**
     * @return the tfDelay
     */
    public long getTfDelay()
    {
        return tfDelay;
    }
    
    /**
     * @param tfDelay the tfDelay to set
     */
    public void setTfDelay(long tfDelay)
    {
        this.tfDelay = tfDelay;
    }
    
    /**
     * @return the tfCostTime
     */
    public long getTfCostTime()
    {
        return tfCostTime;
    }
    
    /**
     * @param tfCostTime the tfCostTime to set
     */
    public void setTfCostTime(long tfCostTime)
    {
        this.tfCostTime = tfCostTime;
    }
    
}
