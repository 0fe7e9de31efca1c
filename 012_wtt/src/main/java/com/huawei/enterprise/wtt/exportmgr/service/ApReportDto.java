/*
 * Pairs an AP name with a java.awt.Point position; the setter stores the given Point reference, so
 * later changes to it show through.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.awt.Point;
import java.io.Serializable;

/**
 * 测试点和AP关联实体类
 *
 */
public class ApReportDto implements Serializable
{
    private static final long serialVersionUID = -7550420772987094308L;
    
    private String apName;
    
    private Point point;
    

    public String getApName()
    {
        return apName;
    }

    public void setApName(String apName)
    {
        this.apName = apName;
    }

    public Point getPoint()
    {
        return point;
    }

    public void setPoint(Point point)
    {
        this.point = point;
    }
}
