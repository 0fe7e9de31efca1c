/*
 * Declares the email test queries on top of the inherited base and chart DAO contracts. Detail
 * rows and SSID info come back as TestResultEntity lists, and chart points as ChartDetailEntity
 * lists.
 */
package com.huawei.enterprise.wtt.testrecordmgr.emailtest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.IChartDao;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;

import java.io.Serializable;
import java.util.List;

public interface IEmailDetailDao extends IBaseDao, IChartDao, Serializable {
    
    List<TestResultEntity> queryEmailDetail(String testRecordId, String id);
    
    List<ChartDetailEntity> queryEmailChart(String testRecordId, String tmpTestitemId);
    
    List<TestResultEntity> querySsidInfo(TestResultEntity entity);
    
}
