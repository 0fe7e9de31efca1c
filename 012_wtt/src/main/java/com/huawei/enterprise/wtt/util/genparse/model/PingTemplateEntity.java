package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;

/**
 * Ping模板.
 */
public class PingTemplateEntity implements Serializable {

    /**
     * 序列号.
     */
    private static final long serialVersionUID = 4703988478740365200L;

    /**
     * tick 数.
     */
    private int tickCount;

    /**
     * Ping 包IP地址.
     */
    private String ipAddress;

    /**
     * Ping 包大小.
     */
    private int pingPackSize;

    /**
     * 获取tickCount.
     * 
     * @return tickCount
     */
    public int getTickCount() {
        // The tick count defaults to 0 when unset, so a 0 is indistinguishable from a missing
        // value.
        return tickCount;
    }

    /**
     * 设置tickCount.
     * 
     * @param tickCount
     *            tickCount
     */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    /**
     * 获取ipAddress.
     * 
     * @return ipAddress
     */
    public String getIpAddress() {
        // The IP address is stored as a free-form string, and its format is not validated.
        return ipAddress;
    }

    /**
     * 设置ipAddress.
     * 
     * @param ipAddress
     *            ipAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 获取pingPackSize.
     * 
     * @return pingPackSize
     */
    public int getPingPackSize() {
        // The packet size is a raw int. Negative or zero values are not rejected here.
        return pingPackSize;
    }

    /**
     * 设置pingPackSize.
     * 
     * @param pingPackSize
     *            pingPackSize
     */
    public void setPingPackSize(int pingPackSize) {
        this.pingPackSize = pingPackSize;
    }

}
