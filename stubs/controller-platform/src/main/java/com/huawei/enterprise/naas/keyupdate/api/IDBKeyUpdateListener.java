package com.huawei.enterprise.naas.keyupdate.api;

/**
 * Stand-in for the platform's listener of a key update of data kept in the database.
 */
public interface IDBKeyUpdateListener {
    void onEvent() throws Exception;
}
