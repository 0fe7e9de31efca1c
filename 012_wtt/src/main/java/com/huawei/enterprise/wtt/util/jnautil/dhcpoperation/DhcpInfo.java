/*
 * Mutable holder for one adapter's DHCP results as filled by DhcpApiOper. A -1 in either number
 * means the matching native status was not "0". The IP delay is in wall-clock milliseconds.
 */
package com.huawei.enterprise.wtt.util.jnautil.dhcpoperation;

public class DhcpInfo
{
	/**换取IP的时延**/
    private int getterIPDelay = -1;
    /**
     * 剩余租期，单位秒
     */
    private int leaseTime = -1;
    
    /**
     * Raw status text of the renew call; DhcpApiOper stores it whatever its value.
     */
    private String delayStatus = "";
    
    private String leaseStatus = "";
    public int getGetterIPDelay()
    {
        return getterIPDelay;
    }
    public void setGetterIPDelay(int getterIPDelay)
    {
        this.getterIPDelay = getterIPDelay;
    }
    public int getLeaseTime()
    {
        return leaseTime;
    }
    public void setLeaseTime(int leaseTime)
    {
        this.leaseTime = leaseTime;
    }
    
    public String getDelayStatus()
    {
        return delayStatus;
    }
    public void setDelayStatus(String delayStatus)
    {
        this.delayStatus = delayStatus;
    }
    public String getLeaseStatus()
    {
        return leaseStatus;
    }
    public void setLeaseStatus(String leaseStatus)
    {
        this.leaseStatus = leaseStatus;
    }
    
    
}
