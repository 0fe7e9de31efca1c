/*
 * Describes one node of a project tree. Its projectId links it to a project and its parentId to
 * another node, and it carries a type, a scale with its unit, and an int sort key. The fields are
 * independent properties, and nothing checks that they agree with one another.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A node of the project tree: a floor plan image or a folder (nodeType), ordered by sort.
 */
public class ProjectNodeEntity extends PageEntity {
    private static final long serialVersionUID = -4058789058638306262L;

    private String id;

    private String projectId;

    /**
     * Holds the parent node's id as a plain string. Null is accepted, and nothing here checks that
     * the id names an existing node.
     */
    private String parentId;

    private String name;

    private String nodeType;

    /**
     * The scale is kept as a string, not a number, and separately from scaleUnit. A reader must
     * parse it and pair it with the unit itself.
     */
    private String scale;

    private String scaleUnit;

    /**
     * Because sort is an int, it reads as 0 until set. Nodes never given a sort therefore tie with
     * any node explicitly given 0.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
