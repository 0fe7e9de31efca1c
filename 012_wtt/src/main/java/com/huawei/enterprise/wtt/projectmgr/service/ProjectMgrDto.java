package com.huawei.enterprise.wtt.projectmgr.service;

import java.io.Serializable;
import java.util.List;

/**
 * ProjectInfo Dto class for service
 * 
 */

public class ProjectMgrDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8694754037467942485L;

    /**
     * projectId
     */
    private String projectId;

    /**
     * projectName
     */
    private String projectName;

    /**
     * updated
     */
    private String updated;

    /**
     * rows
     */
    private List<ProjectMgrDto> rows;

    /**
     * planProjInfo
     */
    private boolean planProjInfo;

    /**
     * projectRltNodeTpl
     */
    private String projectRltNodeTpl;

    /**
     * projectRltRoamTpl
     */
    private String projectRltRoamTpl;

    /**
     * projectDescription
     */
    private String projectDescription;

    /**
     * @return return the projectId
     */
    public String getProjectId() {
        // All fields start as null, so callers must handle a DTO with only some values set.
        return projectId;
    }

    /**
     * @param projectId the projectId to set
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * @return return the projectName
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * @param projectName the projectName to set
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * @param rows the rows to set
     */
    public void setRows(List<ProjectMgrDto> rows) {
        // The list is stored as given, so later changes by the caller show through getRows.
        this.rows = rows;
    }

    /**
     * @return return the rows
     */
    public List<ProjectMgrDto> getRows() {
        // Returns the stored list itself, not a copy, and is null until setRows is called.
        return rows;
    }

    /**
     * @param updated the updated to set
     */
    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * @return return the updated
     */
    public String getUpdated() {
        return updated;
    }

    /**
     * @return return the planProjInfo
     */
    public boolean isPlanProjInfo() {
        // Defaults to false until setPlanProjInfo is called, as with any boolean field.
        return planProjInfo;
    }

    /**
     * @param planProjInfo the planProjInfo to set
     */
    public void setPlanProjInfo(boolean planProjInfo) {
        this.planProjInfo = planProjInfo;
    }

    /**
     * @return return the projectRltNodeTpl
     */
    public String getProjectRltNodeTpl() {
        return projectRltNodeTpl;
    }

    /**
     * @param projectRltNodeTpl the projectRltNodeTpl to set
     */
    public void setProjectRltNodeTpl(String projectRltNodeTpl) {
        this.projectRltNodeTpl = projectRltNodeTpl;
    }

    /**
     * @return return the projectRltRoamTpl
     */
    public String getProjectRltRoamTpl() {
        return projectRltRoamTpl;
    }

    /**
     * @param projectRltRoamTpl the projectRltRoamTpl to set
     */
    public void setProjectRltRoamTpl(String projectRltRoamTpl) {
        this.projectRltRoamTpl = projectRltRoamTpl;
    }

    /**
     * @return the projectDescription
     */
    public String getProjectDescription() {
        return projectDescription;
    }

    /**
     * @param projectDescription the projectDescription to set
     */
    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

}
