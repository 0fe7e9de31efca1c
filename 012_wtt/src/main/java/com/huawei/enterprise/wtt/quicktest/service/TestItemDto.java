/*
 * Serializable bean for one quick-test item on the page: its name, ID, display flag, type, group,
 * status, detail action, parameter page data and completion flag. Every field starts null, and
 * each setter stores its argument as given with no checks.
 */
package com.huawei.enterprise.wtt.quicktest.service;

import java.io.Serializable;

public class TestItemDto implements Serializable
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 4203900577824552021L;

    /**
     * 检测项名称
     */
    private String testItemName;

    /**
     * 快速检测项ID
     */
    private String quickTestItemId;

    /**
     * 显示标志
     */
    private String displayFlg;
    
    /**
     * 检测项类型
     */
    private String testItemType;
    
    /**
     * 项目组ID
     */
    private String groupId;
    
    /**
     * 检测项状态
     */
    private String testStat;
    
    /**
     * Null until setDetailAction is called, since the class gives it no default.
     */
    private String detailAction;
    
    /**
     * Held by reference and serialized with this object, so when it is non-null, ParamPageDto must
     * itself be serializable or serialization throws NotSerializableException.
     */
    private ParamPageDto paramPageDto;
    
    /**
     * Kept as a String rather than a boolean; no allowed values are checked here.
     */
    private String completeFlag;

    public String getTestItemName()
    {
        return testItemName;
    }

    public void setTestItemName(String testItemName)
    {
        this.testItemName = testItemName;
    }

    public String getQuickTestItemId()
    {
        return quickTestItemId;
    }

    public void setQuickTestItemId(String quickTestItemId)
    {
        this.quickTestItemId = quickTestItemId;
    }

    public String getDisplayFlg()
    {
        return displayFlg;
    }

    public void setDisplayFlg(String displayFlg)
    {
        this.displayFlg = displayFlg;
    }

    public String getTestItemType()
    {
        return this.testItemType;
    }

    public void setTestItemType(String testItemType)
    {
        this.testItemType = testItemType;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    /**
     * testStat is a plain String, and this class enforces no fixed set of values for it.
     */
    public String getTestStat()
    {
        return testStat;
    }

    public void setTestStat(String testStat)
    {
        this.testStat = testStat;
    }

    /**
     * paramPageDto
     * @return the paramPageDto
     */
    public ParamPageDto getParamPageDto()
    {
        return paramPageDto;
    }

    /**
     * @param paramPageDto the paramPageDto to set
     */
    public void setParamPageDto(ParamPageDto paramPageDto)
    {
        this.paramPageDto = paramPageDto;
    }

    /**
     * detailAction
     * @return the detailAction
     */
    public String getDetailAction()
    {
        return detailAction;
    }

    /**
     * @param detailAction the detailAction to set
     */
    public void setDetailAction(String detailAction)
    {
        this.detailAction = detailAction;
    }

    /**
     * @param completeFlag the completeFlag to set
     */
    public void setCompleteFlag(String completeFlag)
    {
        this.completeFlag = completeFlag;
    }

    /**
     * @return the completeFlag
     */
    public String getCompleteFlag()
    {
        return completeFlag;
    }
}
