package com.huawei.enterprise.wtt.roampointmgr.service;

import java.io.Serializable;

/**
 * 巡测点数据传输对象
 * 
 */
public class RoamPointDto implements Serializable
{
    /** 序列号 */
    private static final long serialVersionUID = 1168522450512343824L;
    
    /** 对象名ID用来创建该巡测点 */
    private String elementId;
    
    /** 前一个点ID */
    private String prePointId;
    
    /** 后一个点ID */
    private String nextPointId;
    
    /** 测试台ID */
    private String testPointId;
    
    /** X坐标 */
    private int pointX;
    
    /** Y坐标 */
    private int pointY;
    
    /** 巡测点名字 */
    private String roamName;

    /**
     * @see 点ID
     * @return 返回 elementId
     */
    public String getElementId()
    {
        // Identifies the element used to create this point and links the point to its owner.
        return elementId;
    }

    /**
     * @see 点ID
     */
    public void setElementId(String elementId)
    {
        this.elementId = elementId;
    }

    /**
     * @see 前一个点ID
     * @return 返回 prePointId
     */
    public String getPrePointId()
    {
        // Null or empty marks the first point of a roam line, which has no predecessor.
        return prePointId;
    }

    /**
     * @see 前一个点ID
     */
    public void setPrePointId(String prePointId)
    {
        this.prePointId = prePointId;
    }

    /**
     * @see 后一个点ID
     * @return 返回 nextPointId
     */
    public String getNextPointId()
    {
        // Null or empty marks the last point of the line; it is set only after the next point
        // exists.
        return nextPointId;
    }

    /**
     * @see 后一个点ID
     */
    public void setNextPointId(String nextPointId)
    {
        this.nextPointId = nextPointId;
    }

    /**
     * @see 测试台ID
     * @return 返回 testPointId
     */
    public String getTestPointId()
    {
        return testPointId;
    }

    /**
     * @see 测试台ID
     */
    public void setTestPointId(String testPointId)
    {
        this.testPointId = testPointId;
    }

    /**
     * @see X坐标
     * @return 返回 pointX
     */
    public int getPointX()
    {
        // Coordinates are plain ints with default 0, so an unset point sits at the origin rather
        // than failing.
        return pointX;
    }

    /**
     * @see X坐标
     */
    public void setPointX(int pointX)
    {
        this.pointX = pointX;
    }

    /**
     * @see Y坐标
     * @return 返回 pointY
     */
    public int getPointY()
    {
        return pointY;
    }

    /**
     * @see Y坐标
     */
    public void setPointY(int pointY)
    {
        this.pointY = pointY;
    }
    
    /**
     * @see 设置巡测点名字
     */
    public void setRoamName(String roamName)
    {
        this.roamName = roamName;
    }
    
    /**
     * @see 获得巡测点名字
     */
    public String getRoamName()
    {
        // Name written together with the coordinates when the point is renamed.
        return roamName;
    }
    
}
