package com.huawei.enterprise.wtt.testrecordmgr.main.service;

import com.huawei.enterprise.wtt.quicktest.service.TestItemDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RecordDropdownModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Service-transfer-Object class of PointTestAction
 * 
 */
public class PointTestDto implements Serializable{
	
	/** serialVersionUID */
	private static final long serialVersionUID = 8954024013428765266L;


	/** 客户名称 */
    private String projectName;
    
    /** 路线名称 */
    private String testPointName;
    
    /** 测试中标识 **/
    private String testingFlg;
    
    /** 进度值 */
    private int processValue;

    /** 操作记录Id */
    private String recordId;
    
    /** 默认显示页面项目Id */
    private String initIframeItemId;

    /** 选择记录Id */
    private String seldRrecordId;
    
    /** 记录信息 */
    private List<RecordDropdownModel> recordList = 
    		new ArrayList<RecordDropdownModel>();
    
    /** 完成信息 */
    private String completeInfo;
    
    /** 停止测试标识 */
    private String stopTestFlg;
    
    /** 页面标识 */
    private String sourcePage;
    
    /** 测试项目信息 画面显示用 */
    private List<TestItemDto> testItems;
    
    /** 选中测试项 */
    private String itemArray;
    
    /** 已选测试项目 */
    private String rsltArray;

    /** 测试状态 */
    private String testStat;
    
    /** 测试类型  */
    private String testType;
    
    /** 项目id */
    private String strProjNodeId;
    
    /** 选点ID */
    private String strObjectId;
    
    /** 客户ID */
    private String strKbnId;
    
    /** 选点测试模板ID */
    private String testTplId;
    
    /** 详细页面启动 */
    private boolean startFromDetail;
    
    /**
     * @return the projectName
     */
    public String getProjectName() {
        // Plain carrier between the action and IPointTestItemService. Several service methods fill
        // it in as an in-out parameter, so field values depend on which of them ran first.
        return projectName;
    }

    /**
     * @param projectName the projectName to set
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    
    /**
     * @return the testPointName
     */
    public String getTestPointName() {
        return testPointName;
    }

    /**
     * @param testPointName the testPointName to set
     */
    public void setTestPointName(String testPointName) {
        this.testPointName = testPointName;
    }
    
    /**
     * @return the testing flag
     */
    public String getTestingFlg() {
        // The flag is held as a String, not a boolean. Compare it by value and not by reference,
        // and allow for null before the service sets it.
        return testingFlg;
    }

    /**
     * @param testingFlg the testing flag to set
     */
    public void setTestingFlg(String testingFlg) {
        this.testingFlg = testingFlg;
    }

    /**
     * @return the processValue
     */
    public int getProcessValue() {
        // Primitive int, so it defaults to 0 rather than null when no progress has been set yet.
        return processValue;
    }

    /**
     * @param processValue the processValue to set
     */
    public void setProcessValue(int processValue) {
        this.processValue = processValue;
    }

    /**
     * @return the recordId
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * @param recordId the recordId to set
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
	 * @return the initIframeItemId
	 */
	public String getInitIframeItemId() {
		return initIframeItemId;
	}

	/**
	 * @param initIframeItemId the initIframeItemId to set
	 */
	public void setInitIframeItemId(String initIframeItemId) {
		this.initIframeItemId = initIframeItemId;
	}

	/**
     * @return the seldRrecordId
     */
    public String getSeldRrecordId() {
        // The field name keeps its double "r" spelling. Renaming it changes the getter and setter
        // names, and with them the property name that bindings and JSON output depend on.
        return seldRrecordId;
    }

    /**
     * @param seldRrecordId the seldRrecordId to set
     */
    public void setSeldRrecordId(String seldRrecordId) {
        this.seldRrecordId = seldRrecordId;
    }

    /**
     * @return the records
     */
    public List<RecordDropdownModel> getRecordList() {
        // Starts as an empty list and never as null, unless setRecordList is passed null. Callers
        // can add to it or iterate it without a null check.
        return recordList;
    }

    /**
     * @param recordList the records to set
     */
    public void setRecordList(List<RecordDropdownModel> recordList) {
        this.recordList = recordList;
    }

    /**
     * @return the completeInfo
     */
    public String getCompleteInfo() {
        return completeInfo;
    }

    /**
     * @param completeInfo the completeInfo to set
     */
    public void setCompleteInfo(String completeInfo) {
        this.completeInfo = completeInfo;
    }
    
    /**
     * @return the stopTestFlg
     */
    public String getStopTestFlg() {
        return stopTestFlg;
    }

    /**
     * @param stopTestFlg the stopTestFlg to set
     */
    public void setStopTestFlg(String stopTestFlg) {
        this.stopTestFlg = stopTestFlg;
    }

    /**
     * @return the sourcePage
     */
    public String getSourcePage() {
        return sourcePage;
    }

    /**
     * @param sourcePage the sourcePage to set
     */
    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * @return the testItems
     */
    public List<TestItemDto> getTestItems() {
        return testItems;
    }

    /**
     * @param testItems the testItems to set
     */
    public void setTestItems(List<TestItemDto> testItems) {
        this.testItems = testItems;
    }

    /**
     * @return the itemArray
     */
    public String getItemArray() {
        // Selected items travel as a single String, not a list. Any splitting into separate ids
        // happens in the code that reads it.
        return itemArray;
    }

    /**
     * @param itemArray the itemArray to set
     */
    public void setItemArray(String itemArray) {
        this.itemArray = itemArray;
    }
    /**
     * @return the rsltArray
     */
    public String getRsltArray() {
        // Holds the already-tested items in the same single-String form as itemArray.
        return rsltArray;
    }

    /**
     * @param rsltArray the rsltArray to set
     */
    public void setRsltArray(String rsltArray) {
        this.rsltArray = rsltArray;
    }

    /**
     * @return the testStat
     */
    public String getTestStat() {
        return testStat;
    }

    /**
     * @param testStat the testStat to set
     */
    public void setTestStat(String testStat) {
        this.testStat = testStat;
    }

    /**
     * @return the testType
     */
    public String getTestType() {
        return testType;
    }

    /**
     * @param testType the testType to set
     */
    public void setTestType(String testType) {
        this.testType = testType;
    }

    /**
     * @return the strProjNodeId
     */
    public String getStrProjNodeId() {
        return strProjNodeId;
    }

    /**
     * @param strProjNodeId the strProjNodeId to set
     */
    public void setStrProjNodeId(String strProjNodeId) {
        this.strProjNodeId = strProjNodeId;
    }

    /**
     * @return the strObjectId
     */
    public String getStrObjectId() {
        // This point id is the same objId key that queryObjectAllInfos uses to look up every
        // record for a point.
        return strObjectId;
    }

    /**
     * @param strObjectId the strObjectId to set
     */
    public void setStrObjectId(String strObjectId) {
        this.strObjectId = strObjectId;
    }


    /**
     * @return the strKbnId
     */
    public String getStrKbnId() {
        return strKbnId;
    }

    /**
     * @param strKbnId the strKbnId to set
     */
    public void setStrKbnId(String strKbnId) {
        this.strKbnId = strKbnId;
    }
    
    /**
     * getTestTplId
     * @return testTplId
     */
    public String getTestTplId() {
        return testTplId;
    }

    /**
     * setTestTplId
     * @param testTplId testTplId
     */
    public void setTestTplId(String testTplId) {
        this.testTplId = testTplId;
    }

    /**
     * @return the startFromDetail
     */
    public boolean isStartFromDetail() {
        // A primitive boolean, so it is false unless set. Only an explicit start from the detail
        // page sets it to true.
        return startFromDetail;
    }

    /**
     * @param startFromDetail the startFromDetail to set
     */
    public void setStartFromDetail(boolean startFromDetail) {
        this.startFromDetail = startFromDetail;
    }
    
    
}
