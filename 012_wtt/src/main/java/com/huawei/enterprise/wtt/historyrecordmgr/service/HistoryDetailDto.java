/*
 * Carries one row of a history tree as six strings: an id, a parentId that links it to another
 * row, a name, a time, an AP and a state. Rows form a tree only through parentId, because this
 * class holds no list of children.
 */
package com.huawei.enterprise.wtt.historyrecordmgr.service;

import java.io.Serializable;

/**
 * A row of the history record tree: a record group or a record.
 */
public class HistoryDetailDto implements Serializable {
    private static final long serialVersionUID = 2858347184158171195L;

    private String id;

    /**
     * parentId is the only link between rows. Nothing here checks that it names an existing row.
     */
    private String parentId;

    private String name;

    /**
     * time and state are strings, so their format is fixed by whoever fills the row.
     */
    private String time;

    private String ap;

    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
