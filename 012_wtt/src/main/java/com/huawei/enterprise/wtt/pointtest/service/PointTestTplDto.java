package com.huawei.enterprise.wtt.pointtest.service;

import java.io.Serializable;

/**
 * A test template offered for a test point or roam line.
 */
public class PointTestTplDto implements Serializable {
    private static final long serialVersionUID = -3513323333178647992L;

    /**
     * Holds only the id and name; the template's parameters are not carried here.
     */
    private String id;

    private String name;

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
}
