package com.huawei.enterprise.nmt.as.api.model;

/**
 * typ api
 * 
 */
public enum EnumExcelKeyType
{

    /** configname. */
    CONFIGNAME,
    /** switch ip. */
    SWITCHIP
}
