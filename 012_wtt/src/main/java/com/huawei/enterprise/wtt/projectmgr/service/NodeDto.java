/*
 * Serializable carrier for one node of a project tree sent to the client. A node links to its
 * project and to its parent only through string ids, and nothing here checks that either exists.
 * scale and scaleUnit are kept as separate strings. sort is a plain int, so it reads 0 when never
 * set.
 */
package com.huawei.enterprise.wtt.projectmgr.service;

import java.io.Serializable;

/**
 * A node of the project tree, as shown to the client.
 */
public class NodeDto implements Serializable {
    private static final long serialVersionUID = -6231811498056875959L;

    private String id;

    private String projectId;

    /**
     * Only an id string, and no rule here marks a node as a root, so a root's value is whatever
     * the caller stores.
     */
    private String parentId;

    private String nodeName;

    private String nodeType;

    private String scale;

    private String scaleUnit;

    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(String scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
