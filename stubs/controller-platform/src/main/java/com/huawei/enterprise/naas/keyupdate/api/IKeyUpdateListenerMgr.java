package com.huawei.enterprise.naas.keyupdate.api;

/**
 * Stand-in for the platform's key update listener registry.
 */
public interface IKeyUpdateListenerMgr {
    void registerKeyUpdateListener(IDBKeyUpdateListener listener);
}
