/*
 * Groups a test point id and name with its exported test records and a selection flag that
 * setTestRecords keeps in step with that list. The object is Serializable and has no other
 * behaviour.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;
import java.util.List;

public class TestPointReportDto implements Serializable{

    /**
     * 序列化编号
     */
    private static final long serialVersionUID = -7044330081364523063L;

    private String id;

    private String name;

    private List<TestPointRecordExpDto> testRecords;

    private boolean dgSelected;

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

    public List<TestPointRecordExpDto> getTestRecords() {
        return testRecords;
    }

    public void setTestRecords(List<TestPointRecordExpDto> testRecords) {
        // The flag follows the list: null or empty gives false, and a list of two records gives
        // true. A later setDgSelected call can override the flag until the next setTestRecords
        // call. The list reference is stored, not copied.
        if(null != testRecords && !testRecords.isEmpty()) {
            this.setDgSelected(true);
        } else {
            this.setDgSelected(false);
        }
        this.testRecords = testRecords;
    }

    public boolean isDgSelected() {
        return dgSelected;
    }

    public void setDgSelected(boolean dgSelected) {
        this.dgSelected = dgSelected;
    }
}
