/*
 * Data access for ping-test results: per-record detail rows, chart points and SSID information,
 * added to the base DAO operations and the chart queries inherited from IChartDao.
 */
package com.huawei.enterprise.wtt.testrecordmgr.pingtest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.IChartDao;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;

import java.io.Serializable;
import java.util.List;

public interface IPingDetailDao extends IBaseDao, IChartDao, Serializable
{
    /**
     * chartCond narrows the rows of one test record to a single test item or parameter.
     */
    public List<TestResultEntity> queryPingDetail(String testRecordId,
            String chartCond) ;

    public List<ChartDetailEntity> queryPingChart(String testRecordId,
            String chartCond);

    public List<TestResultEntity> querySsidInfo(TestResultEntity paramEntity);
    

}
