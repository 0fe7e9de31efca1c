/*
 * Holds a record group as an id and a name, both plain strings set and read without checks.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A named group of test records.
 */
public class TestRecordGroupEntity extends PageEntity {
    private static final long serialVersionUID = 8439695737563173555L;

    /**
     * Null until set. Nothing here keeps group ids unique.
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
