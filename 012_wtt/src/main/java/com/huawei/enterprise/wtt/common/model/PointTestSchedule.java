/*
 * Holds one row of the point test schedule as three plain strings: a test point's element id, its
 * name and its status. Each is set and read through a setter and getter with no checks.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A test point of a floor plan with its test status, for the test schedule.
 */
public class PointTestSchedule extends PageEntity {
    private static final long serialVersionUID = 7972171298250599964L;

    private String elementId;

    private String pointName;

    /**
     * Status is free text, and nothing here limits its values. It stays null until set.
     */
    private String status;

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
