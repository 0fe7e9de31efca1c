package com.huawei.bsp.encrypt.cbb;

/**
 * Stand-in for the platform's cipher key types.
 */
public enum KeyType {
    /**
     * A key shared by the controller's services.
     */
    SHARE
}
