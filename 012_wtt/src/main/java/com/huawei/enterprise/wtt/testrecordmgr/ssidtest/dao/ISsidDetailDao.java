package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao.entity.SsidChartEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Ssid测试质量查询用DAO
 */
public interface ISsidDetailDao extends IBaseDao, Serializable {

    /**
     * 查询ssid整机结果
     * 
     * @param obj :TestResultEntity
     * @return :List<TestResultEntity>
     */
    List<TestResultEntity> querySsidDetail(TestResultEntity obj);

    /**
     * 查询ssid
     * 
     * @param obj :TestResultEntity
     * @return :List<TestResultEntity>
     */
    List<TestResultEntity> querySsidInfo(TestResultEntity obj);

    /**
     * 查询ssid原始数据
     * 
     * @param obj :SsidChartEntity
     * @return :List<SsidChartEntity>
     */
    List<SsidChartEntity> querySsidChart(SsidChartEntity obj);
}
