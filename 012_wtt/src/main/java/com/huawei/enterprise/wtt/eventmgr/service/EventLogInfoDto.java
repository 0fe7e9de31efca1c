/*
 * Carries one event log line as five strings: an index, a message time, a message type, the
 * message text and a flag. It is a serializable holder with plain accessors.
 */
package com.huawei.enterprise.wtt.eventmgr.service;

import java.io.Serializable;

/**
 * A line of the event log of a test record.
 */
public class EventLogInfoDto implements Serializable {
    private static final long serialVersionUID = -5602635868411552959L;

    /**
     * index is a string, so sorting lines by it compares text: "10" sorts before "9" unless the
     * index is parsed first.
     */
    private String index;

    private String msgTime;

    private String msgType;

    private String eventMsg;

    /**
     * flag is free text, and nothing here limits its values.
     */
    private String flag;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
