/*
 * One roam point: its own id, the test point it belongs to, the ids stored as prePointId and
 * nextPointId, and integer x and y coordinates. Only getters and setters exist; PageEntity
 * supplies the rest.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

public class RoamPointEntity extends PageEntity
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2511275590641036900L;
    /**
     * id
     */
    private String id;
    /**
     * prePointId
     */
    private String prePointId;
    /**
     * nextPointId
     */
    private String nextPointId;
    /**
     * testPointId
     */
    private String testPointId;
    /**
     * xpoint
     */
    private int xpoint;
    /**
     * ypoint
     */
    private int ypoint;
    /**
     * prePointId and nextPointId are stored as given; nothing here checks that they name existing
     * points or that links are mutual, and null simply means unset.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPrePointId() {
        return prePointId;
    }
    public void setPrePointId(String prePointId) {
        this.prePointId = prePointId;
    }
    public String getNextPointId() {
        return nextPointId;
    }
    public void setNextPointId(String nextPointId) {
        this.nextPointId = nextPointId;
    }
    public String getTestPointId() {
        return testPointId;
    }
    public void setTestPointId(String testPointId) {
        this.testPointId = testPointId;
    }
    /**
     * Coordinates are int and default to 0, unlike the BigDecimal coordinates in
     * TestRawdataBasicEntity, so a fractional position cannot be held here.
     */
    public int getXpoint() {
        return xpoint;
    }
    public void setXpoint(int xpoint) {
        this.xpoint = xpoint;
    }
    public int getYpoint() {
        return ypoint;
    }
    public void setYpoint(int ypoint) {
        this.ypoint = ypoint;
    }
    
}
