/*
 * Serializable holder that pairs a subImageId string with a checked flag and a list of RecordDto
 * entries. The setters store what they are given, so checked may be null because it is a Boolean,
 * and the list is kept by reference rather than copied.
 */
package com.huawei.enterprise.wtt.exportmgr.web;

import java.io.Serializable;
import java.util.List;

public class SubImgDto implements Serializable{

    private static final long serialVersionUID = -3999757803010186261L;
    private String subImageId;
    private Boolean checked;
    private List<RecordDto> testRecordArray;
    
    public String getSubImageId() {
        return subImageId;
    }
    public void setSubImageId(String subImageId) {
        this.subImageId = subImageId;
    }
    public Boolean getChecked() {
        return checked;
    }
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
    public List<RecordDto> getTestRecordArray() {
        return testRecordArray;
    }
    public void setTestRecordArray(List<RecordDto> testRecordArray) {
        this.testRecordArray = testRecordArray;
    }
    
}
