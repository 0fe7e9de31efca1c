/*
 * Serializable holder for one test-item group: its name, ID, grpDispFlg and the TestItemDto
 * entries listed under it.
 */
package com.huawei.enterprise.wtt.quicktest.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupItemDto implements Serializable
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1135982364732929481L;

    private String groupName;
    
    private String groupId;

    private String grpDispFlg;

    /**
     * Starts as an empty list, so getTestItems returns a usable list until setTestItems replaces
     * it. The setter keeps the caller's list instance rather than a copy.
     */
    private List<TestItemDto> testItems = new ArrayList<TestItemDto>();

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public String getGrpDispFlg()
    {
        return grpDispFlg;
    }

    public void setGrpDispFlg(String grpDispFlg)
    {
        this.grpDispFlg = grpDispFlg;
    }

    public List<TestItemDto> getTestItems()
    {
        return testItems;
    }

    public void setTestItems(List<TestItemDto> testItems)
    {
        this.testItems = testItems;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

}
