/*
 * Read-only DAO for SSID test results: each method passes its entity unchanged as the filter to
 * the inherited queryForList under a named statement id. It returns the resulting list, cast
 * without checks to the declared element type. Two methods read TestResultEntity rows and one
 * reads SsidChartEntity chart points.
 */
package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao.ISsidDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao.entity.SsidChartEntity;

import java.util.List;

/**
 * Ssid测试质量查询用DAO
 * 
 */
public class SsidDetailDaoImpl extends BaseDaoImpl implements ISsidDetailDao {

    /**
     * 继承参数 :long
     */
    private static final long serialVersionUID = -7676715891807552413L;

    /**
     * 查询ssid详细用sql
     */
    private static final String SQL_SSIDDETAILRESULT = "TestResultEntity.getResultByRecId1";

    /**
     * 查询图表用sql
     */
    private static final String SQL_SSIDRAWDATA = "SsidResultChartEntity.getDetailByTestItemId";

    /**
     * 查询ssid整机结果
     * 
     * @param obj  :TestResultEntity
     * @return :List<TestResultEntity>
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestResultEntity> querySsidDetail(TestResultEntity obj) {
        // The statement id must match a statement name known to the base DAO; filter values come
        // from the fields set on obj.
        return this.queryForList(SQL_SSIDDETAILRESULT, obj);
    }

    /**
     * 查询ssid结果
     * 
     * @param obj  :TestResultEntity
     * @return :List<TestResultEntity>
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestResultEntity> querySsidInfo(TestResultEntity obj) {
        // Unlike the other two methods, this statement id is written inline rather than held in a
        // constant.
        return this.queryForList("TestResultEntity.getSsidInfoByRecId1", obj);
    }

    /**
     * 查询ssid原始数据
     * 
     * @param obj  :SsidChartEntity
     * @return :List<SsidChartEntity>
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<SsidChartEntity> querySsidChart(SsidChartEntity obj) {
        // Chart rows come back as SsidChartEntity, the same type that carries the filter values.
        return this.queryForList(SQL_SSIDRAWDATA, obj);
    }
}
