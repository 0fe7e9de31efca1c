/*
 * Node kinds in the command tree; MIXED marks an alternative holding nested choices.
 */
package com.huawei.enterprise.nmt.as.api.model.param;

/**
 * 枚举结构类型
 * 
 */
public enum EnumStructureCommandType
{
    COMMAND, MUST_SELECT, OPTIONAL, MIXED
}
