/*
 * Carries one test record of a test point: its id, the object and project node ids, an int type,
 * an int state and a time string. It is a serializable holder with plain accessors.
 */
package com.huawei.enterprise.wtt.pointtest.service;

import java.io.Serializable;

/**
 * A test record of a test point.
 */
public class PointTestRecordDto implements Serializable {
    private static final long serialVersionUID = -2167238110643737349L;

    private String id;

    private String strObjectId;

    private String strProjNodeId;

    /**
     * type and state are ints, so on an object never set both read as 0, which cannot be told
     * apart from a real 0.
     */
    private int type;

    private int state;

    /**
     * time is a string, unlike the Timestamp on the record entity, so it holds already-formatted
     * text.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStrObjectId() {
        return strObjectId;
    }

    public void setStrObjectId(String strObjectId) {
        this.strObjectId = strObjectId;
    }

    public String getStrProjNodeId() {
        return strProjNodeId;
    }

    public void setStrProjNodeId(String strProjNodeId) {
        this.strProjNodeId = strProjNodeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
