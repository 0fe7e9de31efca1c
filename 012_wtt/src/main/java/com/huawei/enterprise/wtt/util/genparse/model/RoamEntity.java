package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A roam line (packet 0x9008) of a PHU log: the points added since the previous line.
 */
public class RoamEntity implements Serializable {
    private static final long serialVersionUID = -4392745565639948321L;

    /**
     * Starts empty so points can be appended at once; the setter stores the given list itself,
     * null included.
     */
    private List<PointEntity> pointList = new ArrayList<PointEntity>();

    public List<PointEntity> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointEntity> pointList) {
        this.pointList = pointList;
    }
}
