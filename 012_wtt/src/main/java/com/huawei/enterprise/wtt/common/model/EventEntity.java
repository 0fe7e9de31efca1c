/*
 * Holds one test event: ids, numeric type and subtype, the test record and item it belongs to,
 * message, parameter, result and time. It extends PageEntity and has only plain fields with
 * getters and setters.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

/**
 * A test event log row (TBL_TESTER_EVENT).
 */
public class EventEntity extends PageEntity {
    /**
     * A fixed id keeps serialized forms compatible; changing it breaks earlier serialized
     * instances.
     */
    private static final long serialVersionUID = -5934398258710840539L;

    private String id;

    /**
     * type and subType are ints that default to 0, so an unset code reads as 0.
     */
    private int type;

    private int subType;

    private String testRecordId;

    private String testitemId;

    private String msg;

    private String param;

    private String result;

    /**
     * Timestamp is mutable and the setter keeps the caller's reference, so changing that object
     * changes this event's time.
     */
    private Timestamp time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTestRecordId() {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }

    public String getTestitemId() {
        return testitemId;
    }

    public void setTestitemId(String testitemId) {
        this.testitemId = testitemId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }
}
