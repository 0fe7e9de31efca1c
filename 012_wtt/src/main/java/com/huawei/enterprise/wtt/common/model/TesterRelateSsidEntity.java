/*
 * Links an SSID name to a test item within a template, with a sub-id for each and an ssidSelect
 * string; plain fields with getters and setters only.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

public class TesterRelateSsidEntity extends PageEntity{

    /**
     * Fixed identifier for Java serialization; changing it stops instances written under the old
     * value from being read back.
     */
    private static final long serialVersionUID = -6683036434493337561L;
    /**
     * tplId
     */
    private String tplId;
    /**
     * testItemId
     */
    private String testItemId;
    
    /**
     * testitem's inner Id
     */
    private Integer testitemSubId;
    /**
     * ssidName
     */
    private String ssidName;
    /**
     * ssidSubId
     */
    private Integer ssidSubId;
    /**
     * ssidSelect
     */
    private String ssidSelect;
    public String getTplId() {
        return tplId;
    }
    
    public void setTplId(String tplId) {
        this.tplId = tplId;
    }
    public String getTestItemId() {
        return testItemId;
    }
    public void setTestItemId(String testItemId) {
        this.testItemId = testItemId;
    }
    public String getSsidName() {
        return ssidName;
    }
    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }
    /**
     * ssidSelect is kept as a string, with no fixed set of values enforced here.
     */
    public String getSsidSelect() {
        return ssidSelect;
    }
    public void setSsidSelect(String ssidSelect) {
        this.ssidSelect = ssidSelect;
    }

    /**
     * testitemSubId and ssidSubId are Integer, not int, so they are null when unset, and unboxing
     * either into an int then throws NullPointerException.
     */
    public Integer getTestitemSubId() {
        return testitemSubId;
    }

    public void setTestitemSubId(Integer testitemSubId) {
        this.testitemSubId = testitemSubId;
    }

    public Integer getSsidSubId() {
        return ssidSubId;
    }

    public void setSsidSubId(Integer ssidSubId) {
        this.ssidSubId = ssidSubId;
    }
    
}
