package com.huawei.enterprise.unikit.common.base.dao.entity;

import java.io.Serializable;

/**
 * 实体基类：各业务实体继承此类，作为 iBatis 语句的参数和结果对象
 */
public class PageEntity implements Serializable
{
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 3311845562712453071L;
}
