/*
 * Answers the web-browser detail queries by running named statements through queryForList, each
 * with a single entity as its parameter. queryWebBrowserDetail builds a new TestResultEntity
 * holding only the record and item IDs. The other three methods pass the caller's entity through
 * unchanged.
 */
package com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.dao.IWebBrowserDetailDao;

import java.util.List;

/**
 * WebBrowserDetailDaoImpl
 */
public class WebBrowserDetailDaoImpl extends BaseDaoImpl implements IWebBrowserDetailDao {
    
    
    /** 序列 */
    private static final long serialVersionUID = -639029060531214959L;
    
    /**
     * This is a statement ID for queryForList, not SQL text, so it must match a mapped statement
     * name exactly.
     */
    private static final String SQL_WEBBROSWSER_DETAILRESULT="TestResultEntity.getResultByRecId";
    
    /**测具体的查询语句*/
    private static final String SQL_WEBBROSWSER_RAWDATA="ChartDetailEntity.getDetailByTestItemId";
    
    /**
     * 根据测试记录ID和测试项ID查询结果列表
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TestResultEntity> queryWebBrowserDetail(String testRecordId,String itemId) {
       // Only the record ID and item ID are set, so the statement sees every other field of the
       // entity at its default.
       TestResultEntity entity=new TestResultEntity();
       entity.setTestRecordId(testRecordId);
       entity.setTestitemId(itemId);
       return this.queryForList(SQL_WEBBROSWSER_DETAILRESULT, entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ChartDetailEntity> querySsidChart(ChartDetailEntity paramEntity)
    {
        
        // The same kind of filter entity goes to a different statement than
        // queryQuickTestSsidChart, so the two chart methods can return different rows for equal
        // input.
        return this.queryForList(SQL_WEBBROSWSER_RAWDATA, paramEntity);
    }

    /**
     * 查询SSID信息
     * @param paramEntity
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TestResultEntity> querySsidInfo(TestResultEntity paramEntity)
    {
        return queryForList("TestResultEntity.getSsidInfoByRecId", paramEntity);
    }

    /**
     * 根据试图条件查询原始数据曲线
     * @param paramEntity
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<ChartDetailEntity> queryQuickTestSsidChart(ChartDetailEntity paramEntity)
    {
        return queryForList("ChartDetailEntity.getQuickTestDetailByTestItemId", paramEntity);
    }

}
