/*
 * Implements the HTTP download test DAO in the same pattern as the email DAO: each method hands a
 * mapped statement id and a parameter entity to the inherited queryForList and returns its list.
 * Detail and SSID queries share the TestResultEntity statements. Scatter chart data comes from its
 * own HttpDownResultChartEntity statement.
 */
package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.dao.IHttpDownDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.dao.entity.HttpDownChartEntity;

import java.util.List;

/**
 * 类    名：HttpDownDetailDaoImpl
 * 功能描述: Http记录详细数据细节
 */
public class HttpDownDetailDaoImpl extends BaseDaoImpl implements IHttpDownDetailDao {
    private static final long serialVersionUID = -4524703185917867171L;
    
    /**
     * 【一句话功能简述】按测试记录ID和测试ID查找详细数据
     * @param testRecordId 测试记录ID
     * @param testItemID 测试ID
     * @return 返回某测试记录ID下的详细数据
     */
    @Override
    public List<TestResultEntity> queryHttpDownDetail(String testRecordId, String testItemID) {
        // This is the same statement the email DAO uses for its detail rows; only the record id
        // and item id set on the fresh entity tell the two queries apart.
        TestResultEntity testResultEntity = new TestResultEntity();
        testResultEntity.setTestitemId(testItemID);
        testResultEntity.setTestRecordId(testRecordId);
        return queryForList("TestResultEntity" + ".getResultByRecId", testResultEntity);
    }
    
    /**
     * 【一句话功能简述】查询Http详细数据的散点图
     * @param testRecordId 测试ID
     * @param testItemID 某测试ID
     * @return 散点图数据
     */
    @Override
    public List<HttpDownChartEntity> queryHttpDownChart(String testRecordId, String testItemID) {
        HttpDownChartEntity httpDownChartEntity = new HttpDownChartEntity();
        // The item id travels as testParamId on the chart entity, as it does in the email chart
        // query.
        httpDownChartEntity.setTestRecordId(testRecordId);
        httpDownChartEntity.setTestParamId(testItemID);
        return queryForList("HttpDownResultChartEntity" + ".getDetailByTestItemId", httpDownChartEntity);
    }

    @Override
    public List<TestResultEntity> querySsidInfo(TestResultEntity entity) {
        return queryForList("TestResultEntity" + ".getSsidInfoByRecId", entity);
    }

    /**
     * Both chart methods implement a supertype contract and pass the caller's entity straight to
     * the ChartDetailEntity statements.
     */
    @Override
    public List<ChartDetailEntity> queryQuickTestSsidChart(ChartDetailEntity entity) {
        return queryForList("ChartDetailEntity" + ".getQuickTestDetailByTestItemId", entity);
    }

    @Override
    public List<ChartDetailEntity> querySsidChart(ChartDetailEntity entity) {
        return queryForList("ChartDetailEntity" + ".getDetailByTestItemId", entity);
    }
}
