package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;
import java.util.List;

/**
 * 测试计划实体.
 */
public class TestPlanEntity implements Serializable {

    /**
     * 序列号.
     */
    private static final long serialVersionUID = -1698494637631123140L;

    /**
     * 时间计数.
     */
    private int tickCount;

    /**
     * 版本号.
     */
    private int version;

    /**
     * 测试计划信息.
     */
    private String info;

    /**
     * Ping模板列表.
     */
    private List<PingTemplateEntity> pingTplList;

    /**
     * Ping 测试列表.
     */
    private List<PingTestEntity> pingTestList;

    /**
     * 获取tickCount.
     * 
     * @return tickCount
     */
    public int getTickCount() {
        // Both lists below are null until they are set, so callers must check for null before
        // iterating.
        return tickCount;
    }

    /**
     * 设置tickCount.
     * 
     * @param tickCount
     *            tickCount
     */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    /**
     * 获取version.
     * 
     * @return version
     */
    public int getVersion() {
        return version;
    }

    /**
     * 设置version.
     * 
     * @param version
     *            version
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 获取info.
     * 
     * @return info
     */
    public String getInfo() {
        return info;
    }

    /**
     * 设置info.
     * 
     * @param info
     *            info
     */
    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * 获取pingTplList.
     * 
     * @return pingTplList
     */
    public List<PingTemplateEntity> getPingTplList() {
        // The getter returns the stored list itself, so changes made through the returned
        // reference modify this plan.
        return pingTplList;
    }

    /**
     * 设置pingTplList.
     * 
     * @param pingTplList
     *            pingTplList
     */
    public void setPingTplList(List<PingTemplateEntity> pingTplList) {
        // The list reference is stored without copying, which means the caller and this entity
        // share the same list.
        this.pingTplList = pingTplList;
    }

    /**
     * 获取pingTestList.
     * 
     * @return pingTestList
     */
    public List<PingTestEntity> getPingTestList() {
        // The getter returns the shared list, not a copy. It is null if it was never set.
        return pingTestList;
    }

    /**
     * 设置pingTestList.
     * 
     * @param pingTestList
     *            pingTestList
     */
    public void setPingTestList(List<PingTestEntity> pingTestList) {
        // The reference is stored directly. Passing null clears the list back to an unset state.
        this.pingTestList = pingTestList;
    }

}
