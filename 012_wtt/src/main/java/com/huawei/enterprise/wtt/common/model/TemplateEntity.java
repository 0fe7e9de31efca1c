package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

/**
 * A test template of a type (0 node test, 1 range test, 2 quick test). defaultTpl is 1 for the
 * default template of its type and 0 otherwise; isDefaultTpl returns that number, which callers
 * pass on as "0" or "1".
 */
public class TemplateEntity extends PageEntity {
    private static final long serialVersionUID = -2481040521166681822L;

    private String id;

    private String name;

    /**
     * Type is a plain int; values outside 0 to 2 are not rejected here.
     */
    private int type;

    private Timestamp time;

    /**
     * Any int is accepted; nothing here keeps only one default template per type.
     */
    private int defaultTpl;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }

    public int isDefaultTpl() {
        return defaultTpl;
    }

    public void setDefaultTpl(int defaultTpl) {
        this.defaultTpl = defaultTpl;
    }
}
