package com.huawei.enterprise.wtt.pointtest.service;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Snapshot of the running test shown in the top display. The ints default to 0, and procVal and
 * the strings default to null until set.
 */
public class PointTestStateDto implements Serializable {
    private static final long serialVersionUID = 8877035029689146223L;
    private String testingItem;
    private int testedNum;
    private int existNum;
    /**
     * Progress is held as a BigDecimal so the displayed fraction avoids binary floating-point
     * rounding.
     */
    private BigDecimal procVal;
    private String testRecordId;
    
    /**
     * @return the testingItem
     */
    public String getTestingItem() {
        return testingItem;
    }
    
    /**
     * @param testingItem the testingItem to set
     */
    public void setTestingItem(String testingItem) {
        this.testingItem = testingItem;
    }
    /**
     * @return the testedNum
     */
    public int getTestedNum() {
        return testedNum;
    }
    
    /**
     * @param testedNum the testedNum to set
     */
    public void setTestedNum(int testedNum) {
        this.testedNum = testedNum;
    }
    
    /**
     * @return the existNum
     */
    public int getExistNum() {
        return existNum;
    }
    
    /**
     * @param existNum the existNum to set
     */
    public void setExistNum(int existNum) {
        this.existNum = existNum;
    }
    
    /**
     * @return the testRecordId
     */
    public String getTestRecordId() {
        return testRecordId;
    }

    /**
     * @param testRecordId the testRecordId to set
     */
    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }

    /**
     * @return the procVal
     */
    public BigDecimal getProcVal() {
        return procVal;
    }
    
    /**
     * @param procVal the procVal to set
     */
    public void setProcVal(BigDecimal procVal) {
        this.procVal = procVal;
    }
    
}
