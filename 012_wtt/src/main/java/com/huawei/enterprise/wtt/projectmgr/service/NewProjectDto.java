/*
 * Serializable holder of a project's fields while it is created or edited: a string id, a name, a
 * remark and two SQL timestamps. The accessors only read and write the fields. Nothing here fills
 * the timestamps or checks that a name is set, so any field may be null until a caller sets it.
 */
package com.huawei.enterprise.wtt.projectmgr.service;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A project being created or edited.
 */
public class NewProjectDto implements Serializable {
    /**
     * An explicit stream version id; without it the JVM derives one from the class's shape.
     */
    private static final long serialVersionUID = 4786905278197006072L;

    private String id;

    private String projectName;

    private String proRemark;

    private Timestamp created;

    private Timestamp updated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProRemark() {
        return proRemark;
    }

    public void setProRemark(String proRemark) {
        this.proRemark = proRemark;
    }

    public Timestamp getCreated() {
        return created;
    }

    public void setCreated(Timestamp created) {
        this.created = created;
    }

    public Timestamp getUpdated() {
        return updated;
    }

    public void setUpdated(Timestamp updated) {
        this.updated = updated;
    }
}
