/*
 * Serializable description of a test item's parameter page: a title, an action, and the page
 * height and width. All four are strings, so sizes stay as the text that was read and are neither
 * parsed nor range-checked here. Any units are whatever the source supplies.
 */
package com.huawei.enterprise.wtt.quicktest.service;

import java.io.Serializable;

/**
 * The parameter page of a test item, from itemFilter.xml.
 */
public class ParamPageDto implements Serializable {
    private static final long serialVersionUID = 5601246667129779371L;

    private String title;

    private String action;

    private String height;

    private String width;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
