package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao.entity;

import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;

/**
 * Query filter and result row of the DHCP chart data of a test record.
 */
public class DhcpChartEntity extends ChartDetailEntity {
    /**
     * Adds no fields; it gives the DHCP chart query its own entity type.
     */
    private static final long serialVersionUID = 2893049541318064537L;
}
