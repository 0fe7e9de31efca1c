/*
 * Implements the email test DAO as thin wrappers over the inherited queryForList. Each method
 * names a mapped statement and passes it a parameter entity, either one it builds from the record
 * and item ids or the one the caller supplies. The class holds no instance state, so calls do not
 * depend on each other.
 */
package com.huawei.enterprise.wtt.testrecordmgr.emailtest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.emailtest.dao.IEmailDetailDao;

import java.util.List;

/**
 * 类    名：EmailDetailDaoImpl
 * 功能描述: 邮件收发详细数据DAO
 */
public class EmailDetailDaoImpl extends BaseDaoImpl implements IEmailDetailDao {
    private static final long serialVersionUID = -5264188139082771404L;
    
    /**
     * Statement id getResultByRecId in the TestResultEntity namespace; in this class only
     * queryEmailDetail uses it.
     */
    private static final String SQL_PING_DETAIL_GETALL = "TestResultEntity" + ".getResultByRecId";
    
    /**
     * 【一句话功能简述】查询邮件收发详细数据
     * @param testRecordId 测试记录ID
     * @param testItemID 某测试ID
     * @return 邮件收发详细数据
     */
    @Override
    public List<TestResultEntity> queryEmailDetail(String testRecordId, String testItemID) {
        TestResultEntity testResultEntity = new TestResultEntity();
        testResultEntity.setTestRecordId(testRecordId);
        testResultEntity.setTestitemId(testItemID);
        return queryForList(SQL_PING_DETAIL_GETALL, testResultEntity);
    }
    
    /**
     * 【一句话功能简述】查询详细数据的chartDage的数值
     * @param testRecordId 测试记录ID
     * @param testItemID 某测试ID
     * @return 图表数据
     */
    @Override
    public List<ChartDetailEntity> queryEmailChart(String testRecordId, String testItemID) {
        ChartDetailEntity chartDetailEntity = new ChartDetailEntity();
        chartDetailEntity.setTestRecordId(testRecordId);
        // The item id is carried in the chart entity's testParamId field.
        chartDetailEntity.setTestParamId(testItemID);
        return queryForList("chartDetailEntity.getQuickTestDetailByTestItemId", chartDetailEntity);
    }
    
    @Override
    public List<TestResultEntity> querySsidInfo(TestResultEntity entity) {
        return queryForList("TestResultEntity" + ".getSsidInfoByRecId", entity);
    }
    
    @Override
    public List<ChartDetailEntity> queryQuickTestSsidChart(ChartDetailEntity entity) {
        return queryForList("ChartDetailEntity" + ".getQuickTestDetailByTestItemId", entity);
    }
    
    @Override
    public List<ChartDetailEntity> querySsidChart(ChartDetailEntity entity) {
        return queryForList("ChartDetailEntity" + ".getDetailByTestItemId", entity);
    }
}
