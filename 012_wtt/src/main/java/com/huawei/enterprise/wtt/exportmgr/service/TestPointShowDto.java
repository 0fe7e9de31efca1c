/*
 * Carries one test point to draw: its name, an integer java.awt.Point position, and power and
 * state strings.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.awt.Point;
import java.io.Serializable;

/**
 * A test point drawn on the report map.
 */
public class TestPointShowDto implements Serializable {
    private static final long serialVersionUID = 281261051008827495L;

    private String pointName;

    /**
     * java.awt.Point holds int x and y and is mutable. The getter returns the stored object
     * itself, so changing that object moves this point too.
     */
    private Point point;

    private String power;

    private String state;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
