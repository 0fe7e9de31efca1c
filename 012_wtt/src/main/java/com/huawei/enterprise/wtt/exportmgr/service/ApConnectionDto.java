/*
 * Pairs two java.awt.Point values, one for an AP and one for a test point. The setters store the
 * given references and the getters return them, so later changes to a passed Point show through
 * this object.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.awt.Point;
import java.io.Serializable;

/**
 * ap和测试点之间连接参数传输对象
 *
 */
public class ApConnectionDto implements Serializable
{
    private static final long serialVersionUID = 495296869365928165L;
    private Point apPoint;
    private Point testPoint;
    public Point getApPoint()
    {
        return apPoint;
    }
    public void setApPoint(Point apPoint)
    {
        this.apPoint = apPoint;
    }
    public Point getTestPoint()
    {
        return testPoint;
    }
    public void setTestPoint(Point testPoint)
    {
        this.testPoint = testPoint;
    }
    
}
