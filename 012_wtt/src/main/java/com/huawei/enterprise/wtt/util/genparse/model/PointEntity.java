/*
 * Serializable point read from a log packet: a string id, a tick count, and integer x and y
 * coordinates. The int fields default to 0, so a point never filled reads as the origin at tick 0.
 * RoamEntity gathers these points into its point list.
 */
package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;

/**
 * Point packet (0x0001) of a PHU log.
 */
public class PointEntity implements Serializable {
    private static final long serialVersionUID = -3132807111477787791L;

    private String id;

    private int tickCount;

    private int pointX;

    private int pointY;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public int getPointX() {
        return pointX;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }
}
