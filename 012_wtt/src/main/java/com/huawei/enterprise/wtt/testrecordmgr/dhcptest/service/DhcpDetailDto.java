/*
 * Holds one row of DHCP test results for display, with reference values and a file name. Every
 * measured value, count and ratio is a String, so whoever fills or reads the object does any
 * number formatting or parsing. This class only stores what it is given. Apart from displayOrder,
 * every field starts null.
 */
package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service;

import java.io.Serializable;

public class DhcpDetailDto implements Serializable
{
	private static final long serialVersionUID = 451658790173129113L;
	
	private String dhcpTitle;

	private String ssid;
	
	private String bssid;
	
	/**
	 * ssidAndBssid is a separate field: setting ssid or bssid does not update it. A caller that
	 * changes either one must set this field too to keep them in step.
	 */
	private String ssidAndBssid;
	
	/**
	 * Counts and ratios are not checked against each other. For example, dhcpTestNum "10",
	 * testSuccessNum "9" and successRatio "50%" would all be stored as given.
	 */
	private String dhcpTestNum;
	
	private String testSuccessNum;
	
	private String testFailNum;
	
	private String maxDelay;
	
	private String minDelay;
	
	private String avgDelay;
	
	private String successRatio;
	
	private String leaseTime;
	
	/**
	 * The reference value is split into four strings for day, hour, minute and second, each set
	 * separately. No code here combines them into one duration or relates them to leaseTime.
	 */
	private String refDay;
	
	private String refHour;
	
	private String refMinute;
	
	private String refSecond;
	
	/**
	 * result and succeed are independent strings, and neither is derived from the other here.
	 */
	private String result;
	
    private String avgOvertime;
	
	private String succeed;
	
	private String maxOvertime;

	private String testNum;
	
	private String testLeaseTime;
	
	private String testMaxAvgDelay;
	
	private String fileName;
	
    /**
     * Starts at -1 rather than 0, so a row whose order was never set can be told apart from one
     * set to 0. An ascending sort on this value places such rows ahead of rows with an order of 0
     * or more.
     */
    private int displayOrder = -1;
	
	public String getRefDay()
    {
        return refDay;
    }

    public void setRefDay(String refDay)
    {
        this.refDay = refDay;
    }

    public String getRefHour()
    {
        return refHour;
    }

    public void setRefHour(String refHour)
    {
        this.refHour = refHour;
    }

    public String getRefMinute()
    {
        return refMinute;
    }

    public void setRefMinute(String refMinute)
    {
        this.refMinute = refMinute;
    }

    public String getRefSecond()
    {
        return refSecond;
    }

    public void setRefSecond(String refSecond)
    {
        this.refSecond = refSecond;
    }

    public String getTestMaxAvgDelay() {
		return testMaxAvgDelay;
	}

	public void setTestMaxAvgDelay(String testMaxAvgDelay) {
		this.testMaxAvgDelay = testMaxAvgDelay;
	}

	public String getAvgDelay() {
		return avgDelay;
	}

	public void setAvgDelay(String avgDelay) {
		this.avgDelay = avgDelay;
	}

	public String getTestLeaseTime() {
		return testLeaseTime;
	}

	public void setTestLeaseTime(String testLeaseTime) {
		this.testLeaseTime = testLeaseTime;
	}

	public String getSsidAndBssid() {
		return ssidAndBssid;
	}

	public void setSsidAndBssid(String ssidAndBssid) {
		this.ssidAndBssid = ssidAndBssid;
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public String getLeaseTime() {
		return leaseTime;
	}

	public void setLeaseTime(String leaseTime) {
		this.leaseTime = leaseTime;
	}

	public String getDhcpTitle() {
		return dhcpTitle;
	}

	public void setDhcpTitle(String dhcpTitle) {
		this.dhcpTitle = dhcpTitle;
	}
	
	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public String getSsid()
	{
		return ssid;
	}

	public void setSsid(String ssid)
	{
		this.ssid = ssid;
	}

	public String getDhcpTestNum()
	{
		return dhcpTestNum;
	}

	public void setDhcpTestNum(String dhcpTestNum)
	{
		this.dhcpTestNum = dhcpTestNum;
	}

	public String getTestSuccessNum()
	{
		return testSuccessNum;
	}

	public void setTestSuccessNum(String testSuccessNum)
	{
		this.testSuccessNum = testSuccessNum;
	}

	public String getTestFailNum()
	{
		return testFailNum;
	}

	public void setTestFailNum(String testFailNum)
	{
		this.testFailNum = testFailNum;
	}

	public String getMaxDelay()
	{
		return maxDelay;
	}

	public void setMaxDelay(String maxDelay)
	{
		this.maxDelay = maxDelay;
	}

	public String getMinDelay()
	{
		return minDelay;
	}

	public void setMinDelay(String minDelay)
	{
		this.minDelay = minDelay;
	}

	public String getSuccessRatio()
	{
		return successRatio;
	}

	public void setSuccessRatio(String successRatio)
	{
		this.successRatio = successRatio;
	}

	public String getAvgOvertime()
	{
		return avgOvertime;
	}

	public void setAvgOvertime(String avgOvertime)
	{
		this.avgOvertime = avgOvertime;
	}

	public String getSucceed()
	{
		return succeed;
	}

	public void setSucceed(String succeed)
	{
		this.succeed = succeed;
	}

	public String getMaxOvertime()
	{
		return maxOvertime;
	}

	public void setMaxOvertime(String maxOvertime)
	{
		this.maxOvertime = maxOvertime;
	}

	public String getTestNum()
	{
		return testNum;
	}

	public void setTestNum(String testNum)
	{
		this.testNum = testNum;
	}

    /**
     * @return the displayOrder
     */
    public int getDisplayOrder()
    {
        return displayOrder;
    }

    /**
     * @param displayOrder the displayOrder to set
     */
    public void setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
    }

}
