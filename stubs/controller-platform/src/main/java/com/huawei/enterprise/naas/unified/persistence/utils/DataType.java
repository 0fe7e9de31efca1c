package com.huawei.enterprise.naas.unified.persistence.utils;

/**
 * Stand-in for the platform's unified persistence data types.
 */
public enum DataType {
    /**
     * Persistent network configuration.
     */
    PERSIS_NETWORK_CFG
}
