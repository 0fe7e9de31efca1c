/*
 * Row entity holding the integer x and y coordinates of an AP and of a test point.
 * WordExportDaoImpl.queryApConnectionInfo fills a list of these from the
 * WordExport.getRelatedPoints statement. Each coordinate is a primitive int, so it reads 0 until
 * it is set.
 */
package com.huawei.enterprise.wtt.exportmgr.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * 
 * 报告导出AP关联连线实体类
 *
 */
public class ApRelatedConnectionEntity extends PageEntity
{

    private static final long serialVersionUID = 8833944730917761500L;

    private int xappoint;

    private int yappoint;

    private int xtestpoint;

    private int ytestpoint;

    public int getXappoint()
    {
        return xappoint;
    }

    public void setXappoint(int xappoint)
    {
        this.xappoint = xappoint;
    }

    public int getYappoint()
    {
        return yappoint;
    }

    public void setYappoint(int yappoint)
    {
        this.yappoint = yappoint;
    }

    public int getXtestpoint()
    {
        return xtestpoint;
    }

    public void setXtestpoint(int xtestpoint)
    {
        this.xtestpoint = xtestpoint;
    }

    public int getYtestpoint()
    {
        return ytestpoint;
    }

    public void setYtestpoint(int ytestpoint)
    {
        this.ytestpoint = ytestpoint;
    }
}
