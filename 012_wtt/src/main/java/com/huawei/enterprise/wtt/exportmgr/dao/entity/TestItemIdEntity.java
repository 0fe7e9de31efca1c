/*
 * Row entity for WordExport.getTestItem, returned in lists by queryTestItem. It links a test
 * object id, a node id, a test record id and a test-item type, all held as strings.
 */
package com.huawei.enterprise.wtt.exportmgr.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * 根据测试节点ID取得相关联的测试项
 *
 */
public class TestItemIdEntity extends PageEntity
{

    private static final long serialVersionUID = 4509813424242145885L;

    /**
     * Identifies the test object that the item belongs to; neither this value nor any other field
     * is checked in this class.
     */
    private String testObjId;

    private String nodeId;

    // 测试项类型
    private String type;

    private String testRecordId;

    public String getTestObjId()
    {
        return testObjId;
    }

    public void setTestObjId(String testObjId)
    {
        this.testObjId = testObjId;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    public String getTestRecordId()
    {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }
}
