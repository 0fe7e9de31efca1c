/*
 * Serializable model of a Wi-Fi scan packet: the tick count, the version, a declared count, and
 * the list of BSS entries. Unlike MapEntity's list, scanResultExList starts as null. count is set
 * separately, so nothing here keeps it equal to the list size.
 */
package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;
import java.util.List;

/**
 * Wi-Fi scan result packet (0x9001) of a PHU log.
 */
public class WifiScanResultEntity implements Serializable {
    private static final long serialVersionUID = 1745359703536375222L;

    private int tickCount;

    private int version;

    private int count;

    /**
     * Null until it is set, so check it before iterating.
     */
    private List<ScanResultExEntity> scanResultExList;

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ScanResultExEntity> getScanResultExList() {
        return scanResultExList;
    }

    public void setScanResultExList(List<ScanResultExEntity> scanResultExList) {
        this.scanResultExList = scanResultExList;
    }
}
