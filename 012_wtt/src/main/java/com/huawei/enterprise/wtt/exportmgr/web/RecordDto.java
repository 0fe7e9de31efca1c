/*
 * Serializable holder for three string values, testId, testRecordId and type. Each is read and
 * written through its own getter and setter with no checks, so any of them is null until set.
 */
package com.huawei.enterprise.wtt.exportmgr.web;

import java.io.Serializable;

public class RecordDto implements Serializable{

    private static final long serialVersionUID = -20691563645720827L;
    private String testId;
    private String testRecordId;
    private String type;
    
    public String getTestId() {
        return testId;
    }
    public void setTestId(String testId) {
        this.testId = testId;
    }
    public String getTestRecordId() {
        return testRecordId;
    }
    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
    

    
}
