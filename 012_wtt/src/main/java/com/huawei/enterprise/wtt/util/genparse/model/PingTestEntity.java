package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;

/**
 * PingTest Entity 对象.
 */
public class PingTestEntity implements Serializable {

    /**
     * 序列号.
     */
    private static final long serialVersionUID = 4418444464000625804L;
    /**
     * 时间计数.
     */
    private int tickCount;

    /**
     * Ping 时间.
     */
    private int pingTime;

    /**
     * Ping 丢失率.
     */
    private int lostRate;

    /**
     * 获取tickCount.
     * 
     * @return tickCount
     */
    public int getTickCount() {
        // The tick count defaults to 0 when it is never set.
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
     * 获取pingTime.
     * 
     * @return pingTime
     */
    public int getPingTime() {
        // The ping time is a raw int, and its unit is not defined by this class.
        return pingTime;
    }

    /**
     * 设置pingTime.
     * 
     * @param pingTime
     *            pingTime
     */
    public void setPingTime(int pingTime) {
        this.pingTime = pingTime;
    }

    /**
     * 获取lostRate.
     * 
     * @return lostRate
     */
    public int getLostRate() {
        // The loss rate is stored as an int, so any fraction must be scaled by the producer. No
        // range is enforced.
        return lostRate;
    }

    /**
     * 设置lostRate.
     * 
     * @param lostRate
     *            lostRate
     */
    public void setLostRate(int lostRate) {
        this.lostRate = lostRate;
    }

}
