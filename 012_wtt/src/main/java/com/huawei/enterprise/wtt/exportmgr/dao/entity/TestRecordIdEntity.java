/*
 * Row entity pairing a test record id with its node id, returned by queryTestRecordByNodeIds from
 * the WordExport.getTestRecordIds statement.
 */
package com.huawei.enterprise.wtt.exportmgr.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * 根据测试节点ID取得测试记录
 *
 */
//CHECKSTYLE:OFF
public class TestRecordIdEntity extends PageEntity
{

    private static final long serialVersionUID = -5793737709860222271L;

    private String id;
    
    private String nodeId;

    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    public String getNodeId()
    {
        return nodeId;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

}
