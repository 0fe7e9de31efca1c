/*
 * Holds one test record: its id and name, an int type, the test object and project node it ran on,
 * the template, group and parent record ids, the SSID and BSSID, an int stat and a time. The
 * fields are independent and unchecked. Linking a record to its object, template or group is left
 * to whoever fills them.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

/**
 * A test record (TBL_TESTER_TEST_RECORD): one run of a template on a test object.
 */
public class TestRecordEntity extends PageEntity {
    private static final long serialVersionUID = 8475418501836914779L;

    private String id;

    private String name;

    private int type;

    private String objectId;

    private String projNodeId;

    private String tplId;

    /**
     * groupId and parentId are plain id strings, and either may be null. Nothing here checks that
     * they name existing rows.
     */
    private String groupId;

    private String parentId;

    /**
     * The SSID and BSSID are stored exactly as given, with no format check on the BSSID.
     */
    private String ssid;

    private String bssid;

    /**
     * stat and type are ints, so on an entity never set both read as 0, which cannot be told apart
     * from a real 0.
     */
    private int stat;

    private Timestamp time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getProjNodeId() {
        return projNodeId;
    }

    public void setProjNodeId(String projNodeId) {
        this.projNodeId = projNodeId;
    }

    public String getTplId() {
        return tplId;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    /**
     * Returns the stored Timestamp itself, not a copy.
     */
    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }
}
