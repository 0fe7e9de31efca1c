package com.huawei.enterprise.wtt.testpointmgr.service;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer object between the service and callers for one test point; the service copies it to and
 * from TestObjectEntity field by field.
 */
public class TestPointPlanDto implements Serializable
{
    private static final long serialVersionUID = 6597393876172638995L;
    // 要素ID
    private String elementId;
    
    // 工程节点ID
    private String projectNodeId;
    
    // 测试类型
    private int testType;
    
    // x轴坐标
    private BigDecimal pointX;
    
    // y轴坐标
    private BigDecimal pointY;
    
    // 测试名称
    private String testName;

    /**
     * Read from the entity when listing, but never written back on insert or update by the
     * service.
     */
    private String roamTplId;
    
    // 点测模板ID
    private String pointTestTpleId;
    
    // 测试点的状态
    private String pointTestStatus;
    
    // 测试点的信号强度
    private BigDecimal rssi;

    /**
     * @return the elementId
     */
    public String getElementId()
    {
        return elementId;
    }

    /**
     * @param elementId the elementId to set
     */
    public void setElementId(String elementId)
    {
        this.elementId = elementId;
    }

    /**
     * @return the projectNodeId
     */
    public String getProjectNodeId()
    {
        return projectNodeId;
    }

    /**
     * @param projectNodeId the projectNodeId to set
     */
    public void setProjectNodeId(String projectNodeId)
    {
        this.projectNodeId = projectNodeId;
    }

    /**
     * @return the testName
     */
    public String getTestName()
    {
        return testName;
    }

    /**
     * @param testName the testName to set
     */
    public void setTestName(String testName)
    {
        this.testName = testName;
    }

    /**
     * @return roamTplId
     */
    public String getRoamTplId()
    {
        return roamTplId;
    }

    /**
     * @param roamTplId the roamTplId to set
     */
    public void setRoamTplId(String roamTplId)
    {
        this.roamTplId = roamTplId;
    }

    /**
     * @return the pointTestTpleId
     */
    public String getPointTestTpleId()
    {
        return pointTestTpleId;
    }

    /**
     * @param pointTestTpleId the pointTestTpleId to set
     */
    public void setPointTestTpleId(String pointTestTpleId)
    {
        this.pointTestTpleId = pointTestTpleId;
    }

    /**
     * @return the pointX
     */
    public BigDecimal getPointX()
    {
        return pointX;
    }

    /**
     * @param pointX the pointX to set
     */
    public void setPointX(BigDecimal pointX)
    {
        this.pointX = pointX;
    }

    /**
     * @return the pointY
     */
    public BigDecimal getPointY()
    {
        return pointY;
    }

    /**
     * @param pointy the pointy to set
     */
    public void setPointY(BigDecimal pointy)
    {
        this.pointY = pointy;
    }

    /**
     * @return the testType
     */
    public int getTestType()
    {
        return testType;
    }

    /**
     * @param testType the testType to set
     */
    public void setTestType(int testType)
    {
        this.testType = testType;
    }

    /**
     * @return the pointTestStatus
     */
    public String getPointTestStatus()
    {
        return pointTestStatus;
    }

    /**
     * @param pointTestStatus the pointTestStatus to set
     */
    public void setPointTestStatus(String pointTestStatus)
    {
        this.pointTestStatus = pointTestStatus;
    }

    /**
     * @return the rssi
     */
    public BigDecimal getRssi()
    {
        return rssi;
    }

    /**
     * @param rssi the rssi to set
     */
    public void setRssi(BigDecimal rssi)
    {
        this.rssi = rssi;
    }

}
