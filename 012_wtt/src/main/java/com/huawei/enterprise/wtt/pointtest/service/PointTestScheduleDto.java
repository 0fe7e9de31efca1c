/*
 * Carries one test point's element id, name and status as strings for the schedule. It has the
 * same three fields as the schedule entity but is a standalone Serializable object.
 */
package com.huawei.enterprise.wtt.pointtest.service;

import java.io.Serializable;

/**
 * A test point with its test status, for the test schedule.
 */
public class PointTestScheduleDto implements Serializable {
    private static final long serialVersionUID = 3424324783247110656L;

    private String elementId;

    private String pointName;

    /**
     * status is free text with no check on its values, and it is null until set.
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
