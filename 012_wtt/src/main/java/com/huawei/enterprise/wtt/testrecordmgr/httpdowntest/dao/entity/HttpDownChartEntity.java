package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.dao.entity;

import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;

/**
 * Query filter and result row of the HTTP download chart data of a test record.
 */
public class HttpDownChartEntity extends ChartDetailEntity {
    /**
     * Adds no fields; it gives the HTTP download chart query its own type.
     */
    private static final long serialVersionUID = -5419624315906254872L;
}
