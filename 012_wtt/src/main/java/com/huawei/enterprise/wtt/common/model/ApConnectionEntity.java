/*
 * Ties one AP to a project node and a test point under its own id; it has no logic beyond getters
 * and setters and inherits everything else from PageEntity.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

public class ApConnectionEntity extends PageEntity {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5663049577413445155L;
    /**
     * All four ids are plain strings with no format or null checks; any id never set stays null.
     */
    private String id;
    private String projNodeId;
    private String apId;
    private String testPointId;
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getProjNodeId() {
        return projNodeId;
    }
    public void setProjNodeId(String projNodeId) {
        this.projNodeId = projNodeId;
    }
    public String getApId() {
        return apId;
    }
    public void setApId(String apId) {
        this.apId = apId;
    }
    public String getTestPointId() {
        return testPointId;
    }
    public void setTestPointId(String testPointId) {
        this.testPointId = testPointId;
    }

}
