package com.huawei.enterprise.unikit.common.base.web;

/**
 * 带分页数据表格的页面所用的 Action 基类
 */
public class PageAction extends BaseAction
{
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 2190493316530215473L;
}
