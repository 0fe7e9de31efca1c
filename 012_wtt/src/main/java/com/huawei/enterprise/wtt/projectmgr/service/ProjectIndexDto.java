/*
 * Serializable row for the home page's recent-project list, holding the project id, its full name
 * and a second copy of the name shortened for display. The two name fields are set independently,
 * and nothing here derives projectNameSub from projectName, so a caller must fill each one.
 */
package com.huawei.enterprise.wtt.projectmgr.service;

import java.io.Serializable;

/**
 * A recent project on the home page; projectNameSub is the name cut to fit.
 */
public class ProjectIndexDto implements Serializable {
    private static final long serialVersionUID = 3580938432154811322L;

    private String projectId;

    private String projectName;

    private String projectNameSub;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectNameSub() {
        return projectNameSub;
    }

    public void setProjectNameSub(String projectNameSub) {
        this.projectNameSub = projectNameSub;
    }
}
