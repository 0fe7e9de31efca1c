/*
 * Entity row holding one record's two ids (recId and objectId), its point and project names, a
 * nameType string, an int stat and a SQL Timestamp. It extends PageEntity and adds no logic of its
 * own, only accessors over its own fields. stat is a primitive, so a row whose status was never
 * set reads 0 rather than null. Every String and the time may be null.
 */
package com.huawei.enterprise.wtt.testrecordmgr.main.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

/**
 * A test record with its project and test point names.
 */
public class PointTestEntity extends PageEntity {
    private static final long serialVersionUID = 3174486226980868700L;

    private String recId;

    private String objectId;

    private String pointName;

    private String projectName;

    private String nameType;

    /**
     * A status code whose values are not checked here, so any int is accepted.
     */
    private int stat;

    private Timestamp time;

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }
}
