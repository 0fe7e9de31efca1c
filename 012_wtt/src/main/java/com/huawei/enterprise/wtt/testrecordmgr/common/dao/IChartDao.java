/*
 * Chart detail lookups: each method takes a ChartDetailEntity as its filter and returns a list of
 * ChartDetailEntity rows.
 */
package com.huawei.enterprise.wtt.testrecordmgr.common.dao;

import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;

import java.io.Serializable;
import java.util.List;

public interface IChartDao extends Serializable{
    
    public List<ChartDetailEntity> queryQuickTestSsidChart(ChartDetailEntity queryEntity);
    
    public List<ChartDetailEntity> querySsidChart(ChartDetailEntity queryEntity);
}
