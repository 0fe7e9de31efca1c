/*
 * Each query either builds a parameter entity from its arguments or takes one from the caller. It
 * then runs a named mapped statement through the inherited queryForList and casts the untyped
 * result to the element type. No other logic is applied, so filtering and ordering depend entirely
 * on the statement definitions.
 */
package com.huawei.enterprise.wtt.testrecordmgr.pingtest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.pingtest.dao.IPingDetailDao;

import java.util.List;

public class PingDetailDaoImpl extends BaseDaoImpl implements IPingDetailDao
{
    private static final long serialVersionUID = -3212118634609659972L;
    
    /**
     * Statement id for the detail query; it selects result rows by record id and test item.
     */
    private static final String SQL_PING_DETAIL_GETALL = "TestResultEntity.getResultByRecId";

    @Override
    public List<TestResultEntity> queryPingDetail(String testRecordId, String chartCond)
    {
        // chartCond is stored as the test item id here, whereas queryPingChart stores the same
        // argument as the test param id.
        TestResultEntity entity = new TestResultEntity();
        entity.setTestRecordId(testRecordId);
        entity.setTestitemId(chartCond);
        return (List<TestResultEntity>) this.queryForList(SQL_PING_DETAIL_GETALL,entity);
    }

    @Override
    public List<ChartDetailEntity> queryPingChart(String testRecordId, String chartCond)
    {
        // The chart query matches on testParamId, so the same chartCond value filters a different
        // column than in queryPingDetail.
        ChartDetailEntity entity = new ChartDetailEntity();
        entity.setTestRecordId(testRecordId);
        entity.setTestParamId(chartCond);
        return (List<ChartDetailEntity>) this.queryForList("PingResultChartEntity.getDetailByTestItemId",entity);
    }
    
    @Override
    public List<ChartDetailEntity> querySsidChart(ChartDetailEntity paramEntity){
        // The caller fills in the filter entity; this method and queryQuickTestSsidChart differ
        // only in the statement they run.
        return (List<ChartDetailEntity>) this.queryForList("ChartDetailEntity.getDetailByTestItemId",paramEntity);
    }

    @Override
    public List<TestResultEntity> querySsidInfo(TestResultEntity paramEntity)
    {
        return (List<TestResultEntity>) this.queryForList("TestResultEntity.getSsidInfoByRecId",paramEntity);
    }

    @Override
    public List<ChartDetailEntity> queryQuickTestSsidChart(ChartDetailEntity paramEntity)
    {
        return (List<ChartDetailEntity>) this.queryForList("ChartDetailEntity.getQuickTestDetailByTestItemId",paramEntity);
    }
}
