/*
 * Carries one project's id, name, remark, creation and update times, and the ids of the default
 * point-test and roam templates. Every field is set and read through a plain setter and getter
 * with no validation, so nulls pass through unchanged.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

/**
 * A project (TBL_PROJECT row) with its default point and roam templates.
 */
public class ProjectEntity extends PageEntity {
    private static final long serialVersionUID = 15365003085712134L;

    private String id;

    private String name;

    private String remark;

    private Timestamp created;

    private Timestamp updated;

    /**
     * Holds only a template id string. Nothing here checks that a template with this id exists,
     * and the same holds for roamTplId.
     */
    private String pointtestTplId;

    private String roamTplId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored Timestamp object itself, not a copy, so a caller that changes it also
     * changes this entity. The same holds for updated.
     */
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

    public String getPointtestTplId() {
        return pointtestTplId;
    }

    public void setPointtestTplId(String pointtestTplId) {
        this.pointtestTplId = pointtestTplId;
    }

    public String getRoamTplId() {
        return roamTplId;
    }

    public void setRoamTplId(String roamTplId) {
        this.roamTplId = roamTplId;
    }
}
