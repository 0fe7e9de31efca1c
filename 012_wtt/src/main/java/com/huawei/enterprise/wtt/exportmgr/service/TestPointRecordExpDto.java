/*
 * Carries one exportable record of a test point as four strings, id, name, label and status, set
 * and read without checks.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * A test record of a test point offered for export.
 */
public class TestPointRecordExpDto implements Serializable {
    private static final long serialVersionUID = -5619767376591289306L;

    private String id;

    private String name;

    /**
     * label is stored separately from name, so the text shown can differ from the record's name.
     */
    private String label;

    /**
     * status is free text with no check on its values.
     */
    private String status;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
