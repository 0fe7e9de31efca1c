package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;

/**
 * PHU事件数据对象.
 */
public class PhuEventEntity implements Serializable {

    /**
     * 序列号.
     */
    private static final long serialVersionUID = 7961466481025218016L;
    /**
     * 时间计数.
     */
    private int tickCount;

    /**
     * 事件标识.
     */
    private int eventId;

    /**
     * 事件详细信息.
     */
    private String eventInfo;

    /**
     * 获取tickCount.
     * 
     * @return tickCount
     */
    public int getTickCount() {
        // The tick count defaults to 0 when it is never set, so a 0 cannot be told apart from an
        // unset value.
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
     * 获取eventId.
     * 
     * @return eventId
     */
    public int getEventId() {
        // The event id is a raw int, and no value range is checked here.
        return eventId;
    }

    /**
     * 设置eventId.
     * 
     * @param eventId
     *            eventId
     */
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * 获取eventInfo.
     * 
     * @return eventInfo
     */
    public String getEventInfo() {
        // The event info may be null until it is set. The setter accepts null as well.
        return eventInfo;
    }

    /**
     * 设置eventInfo.
     * 
     * @param eventInfo
     *            eventInfo
     */
    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

}
