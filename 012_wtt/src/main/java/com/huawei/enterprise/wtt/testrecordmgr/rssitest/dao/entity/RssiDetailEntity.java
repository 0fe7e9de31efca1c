package com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.entity;

import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;

/**
 * Query filter and result row of the RSSI samples of a test record; rssiItemId is the test item
 * whose samples are read.
 */
public class RssiDetailEntity extends ChartDetailEntity {
    private static final long serialVersionUID = 6072851143983920746L;

    /**
     * Set this before the query runs; it picks which test item's samples come back, on top of the
     * inherited filters.
     */
    private String rssiItemId;

    public String getRssiItemId() {
        return rssiItemId;
    }

    public void setRssiItemId(String rssiItemId) {
        this.rssiItemId = rssiItemId;
    }
}
